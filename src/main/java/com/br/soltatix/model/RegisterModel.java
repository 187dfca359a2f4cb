package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.CodeData;
import com.br.soltatix.contract.RegisterContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model for registration, sending a code, and resetting a password; every request reports back
 * through OnHttpCallBack.
 */
public class RegisterModel extends BaseModel implements RegisterContract.Model {

    /**
     * attachView runs first so that apiStores is available to all three request methods.
     */
    public RegisterModel() {
        attachView();
    }

    @Override
    public void getCode(Map<String, String> names, final OnHttpCallBack context, int type) {
        Observable<CodeData> code;
        // Only type 1 uses getCode; any other value uses getCode1, so an unexpected flag silently
        // selects the second endpoint.
        if (type == 1) {
            code = apiStores.getCode(names);
        } else {
            code = apiStores.getCode1(names);
        }
        addSubscription(code, new ApiCallback<CodeData>() {
            @Override
            public void onSuccess(CodeData model) {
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

    @Override
    public void forgetPwd(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.forgetPwd(names), new ApiCallback<BaseData>() {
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

    @Override
    public void register(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getRegister(names), new ApiCallback<BaseData>() {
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
