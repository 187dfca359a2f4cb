/*
 * Backs two requests: getUserBank yields a BankCardModelBean and getBannerData yields a
 * BannerModelBean. Each hands an Observable from the inherited apiStores to addSubscription. Each
 * relays success, failure and finish to the caller's OnHttpCallBack as onSuccessful, onFail and
 * onOver.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.contract.MainContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel extends BaseModel implements MainContract.Model {
    /**
     * Runs the inherited attachView() once at construction, before either request.
     */
    public MainModel() {
        attachView();
    }

    @Override
    public void getUserBank(Map<String, String> names, final OnHttpCallBack context) {
        // The Observable from getUserBank is passed straight to addSubscription without a local
        // variable; the behaviour matches the other methods.
        addSubscription(apiStores.getUserBank(names), new ApiCallback<BankCardModelBean>() {
            @Override
            public void onSuccess(BankCardModelBean model) {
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
    public void getBannerData(Map<String, String> names, final OnHttpCallBack context) {
        // Calls the getBannerDataNew endpoint of apiStores even though the method is named
        // getBannerData.
        Observable<BannerModelBean> bannerDataNew = apiStores.getBannerDataNew(names);
        addSubscription(bannerDataNew, new ApiCallback<BannerModelBean>() {
            @Override
            public void onSuccess(BannerModelBean model) {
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
