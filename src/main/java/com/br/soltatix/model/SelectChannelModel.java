package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.contract.SelectChannelContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model that loads channel choices through getZfType, the same endpoint and bean type that
 * OrderPayModel uses.
 */
public class SelectChannelModel extends BaseModel implements SelectChannelContract.Model {

    /**
     * attachView runs in the constructor so that apiStores is ready before getZfType.
     */
    public SelectChannelModel() {
        attachView();
    }

    @Override
    public void getZfType(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getZfType(names), new ApiCallback<SelectChannelModelBean>() {
            @Override
            public void onSuccess(SelectChannelModelBean model) {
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
