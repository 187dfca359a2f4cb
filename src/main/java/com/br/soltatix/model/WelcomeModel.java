package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.contract.WelcomeContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model used on the welcome screen for login and merchant lookup.
 */
public class WelcomeModel extends BaseModel implements WelcomeContract.Model {


    /**
     * attachView runs first so that both login and getMerchant can use apiStores.
     */
    public WelcomeModel() {
        attachView();
    }

    @Override
    public void login(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.login(names), new ApiCallback<LoginTes>() {
            @Override
            public void onSuccess(LoginTes model) {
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
    public void getMerchant(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getMerchant(names), new ApiCallback<MerchantModelBean>() {
            @Override
            public void onSuccess(MerchantModelBean model) {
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
