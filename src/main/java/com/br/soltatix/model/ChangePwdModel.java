/*
 * Sends a password change request: changPwd passes the caller's parameter map to the inherited
 * apiStores, subscribes to the returned Observable through addSubscription, and forwards success,
 * failure and finish to the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.ChangePwdContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class ChangePwdModel extends BaseModel implements ChangePwdContract.Model {
    public ChangePwdModel() {
        attachView();
    }

    @Override
    public void changPwd(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> changePwd = apiStores.changPwd(names);
        addSubscription(changePwd, new ApiCallback<BaseData>() {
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
