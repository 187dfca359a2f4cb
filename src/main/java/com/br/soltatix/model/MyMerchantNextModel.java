/*
 * Fetches data from the getMyMerchantNext endpoint, separate from MyMerchantModel's getMyMerchant
 * request. The caller's parameter map goes to the inherited apiStores and the Observable is
 * subscribed via addSubscription.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyMerchantNextModelBean;
import com.br.soltatix.contract.MyMerchantNextContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MyMerchantNextModel extends BaseModel implements MyMerchantNextContract.Model {
    public MyMerchantNextModel() {
        attachView();
    }

    @Override
    public void getMyMerchantNext(Map<String, String> names, final OnHttpCallBack context) {
        Observable<MyMerchantNextModelBean> myMerchantBean = apiStores.getMyMerchantNext(names);
        addSubscription(myMerchantBean, new ApiCallback<MyMerchantNextModelBean>() {
            @Override
            public void onSuccess(MyMerchantNextModelBean model) {
                // Each ApiCallback event maps to one OnHttpCallBack call: success to onSuccessful
                // with the MyMerchantNextModelBean, failure to onFail with its message, finish to
                // onOver.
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
