/*
 * Sends a setSign request: the caller's parameter map goes to the inherited apiStores, and the
 * resulting Observable is subscribed through addSubscription with its callbacks relayed to the
 * OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.MoreSetContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MoreSetModel extends BaseModel implements MoreSetContract.Model {
    public MoreSetModel() {
        attachView();
    }

    @Override
    public void setSign(Map<String, String> names, final OnHttpCallBack context) {
        // The reply is typed as plain BaseData, and that object is what onSuccessful receives.
        Observable<BaseData> signStatus = apiStores.setSign(names);
        addSubscription(signStatus, new ApiCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData model) {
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
