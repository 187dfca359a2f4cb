/*
 * Submits a bind-card request built from the caller's parameter map and reports its outcome back.
 * bindCard turns the Observable from the inherited apiStores into a subscription, and its
 * callbacks are relayed to the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.AddCardContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 银行卡绑定
 */

public class AddCardModel extends BaseModel implements AddCardContract.Model {
    public AddCardModel() {
        attachView();
    }

    @Override
    public void bindCard(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> bindCard = apiStores.bindCard(names);
        addSubscription(bindCard, new ApiCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData model) {
                // Success, failure and finish map one-to-one onto onSuccessful, onFail and onOver.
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
