/*
 * Provides two independent account requests: getAccountInfo, whose payload is Account_Info, and
 * getProfitData, whose payload is MyProfitModelBean. Both send the caller's parameter map through
 * the inherited apiStores and register the Observable with addSubscription. Both relay success,
 * failure and finish to the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitModelBean;
import com.br.soltatix.bean.entity.Account_Info;
import com.br.soltatix.contract.MyAccountContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MyAccountModel extends BaseModel implements MyAccountContract.Model {
    /**
     * Runs the inherited attachView() once at construction, before either request.
     */
    public MyAccountModel() {
        attachView();
    }

    @Override
    public void getAccountInfo(Map<String, String> names, final OnHttpCallBack context) {
        // The Observable is passed directly to addSubscription; the generic type of the
        // ApiCallback must stay Account_Info to match it.
        addSubscription(apiStores.getAccountInfo(names), new ApiCallback<Account_Info>() {
            @Override
            public void onSuccess(Account_Info model) {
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
    public void getProfitData(Map<String, String> names, final OnHttpCallBack context) {

       Observable<MyProfitModelBean> myProfitModelBeanObservable = apiStores.getProfitData(names);
        addSubscription(myProfitModelBeanObservable, new ApiCallback<MyProfitModelBean>() {
            @Override
            public void onSuccess(MyProfitModelBean model) {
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
