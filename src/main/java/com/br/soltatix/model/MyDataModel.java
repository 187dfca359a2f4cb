/*
 * Sends a setMyDataSign request: the caller's parameter map goes to the inherited apiStores, the
 * Observable is registered via addSubscription, and the callbacks are relayed to the caller's
 * OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyDataModelBean;
import com.br.soltatix.contract.MyDataContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MyDataModel extends BaseModel implements MyDataContract.Model {
    public MyDataModel() {
        attachView();
    }

    @Override
    public void setMyDataSign(Map<String, String> names, final OnHttpCallBack context) {
        // Unlike MoreSetModel.setSign, the reply here is parsed as MyDataModelBean, and that
        // object is what onSuccessful receives.
        Observable<MyDataModelBean> signStatus = apiStores.setMyDataSign(names);
        addSubscription(signStatus, new ApiCallback<MyDataModelBean>() {
            @Override
            public void onSuccess(MyDataModelBean model) {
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
