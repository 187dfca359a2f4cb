package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.contract.OrderPayContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model that loads payment types; it issues the same getZfType request that SelectChannelModel
 * does.
 */
public class OrderPayModel extends BaseModel implements OrderPayContract.Model {

    /**
     * attachView must run before getZfType so that apiStores and the subscription handling are set
     * up.
     */
    public OrderPayModel() {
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
