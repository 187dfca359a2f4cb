/*
 * Fetches data from the getMyMerchant endpoint. The caller's parameter map goes to the inherited
 * apiStores and the Observable is subscribed through addSubscription. Success, failure and finish
 * reach the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyMerchantModelBean;
import com.br.soltatix.contract.MyMerchantContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 我的商家
 */

public class MyMerchantModel extends BaseModel implements MyMerchantContract.Model {
    /**
     * Calls the inherited attachView() once at construction, so it precedes every getMyMerchant
     * call.
     */
    public MyMerchantModel() {
        attachView();
    }

    @Override
    public void getMyMerchant(Map<String, String> names, final OnHttpCallBack context) {
       Observable<MyMerchantModelBean> myMerchant = apiStores.getMyMerchant(names);
        // The MyMerchantModelBean is forwarded unchanged to onSuccessful.
        addSubscription(myMerchant, new ApiCallback<MyMerchantModelBean>() {
            @Override
            public void onSuccess(MyMerchantModelBean model) {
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
