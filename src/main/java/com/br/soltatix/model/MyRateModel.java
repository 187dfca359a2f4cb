package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.RateModelBean;
import com.br.soltatix.contract.MyRateContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model for fetching rates; the server result is handed unchanged to the caller's OnHttpCallBack.
 */
public class MyRateModel extends BaseModel implements MyRateContract.Model {

    /**
     * attachView runs here so that apiStores is ready before getRate can be called.
     */
    public MyRateModel() {
        attachView();
    }

    @Override
    public void getRate(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getRate(names), new ApiCallback<RateModelBean>() {
            @Override
            public void onSuccess(RateModelBean model) {
                context.onSuccessful(model);
            }

            @Override
            public void onFailure(String msg) {
                context.onFail(msg);
            }

            @Override
            public void onFinish() {
                context.onOver();
            }
        });
    }
}
