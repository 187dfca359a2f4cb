/*
 * Requests data from the getFate endpoint. The caller's parameter map goes to the inherited
 * apiStores, and the returned Observable is registered with addSubscription. Its success, failure
 * and finish events reach the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.FateDetialModelBean;
import com.br.soltatix.contract.FateDetialContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class FateDetialModel extends BaseModel implements FateDetialContract.Model {
    /**
     * Calls the inherited attachView() once during construction, before getFate is used.
     */
    public FateDetialModel() {
        attachView();
    }

    @Override
    public void getFate(Map<String, String> names, final OnHttpCallBack context) {
        Observable<FateDetialModelBean> fate = apiStores.getFate(names);
        addSubscription(fate, new ApiCallback<FateDetialModelBean>() {
            @Override
            public void onSuccess(FateDetialModelBean model) {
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
