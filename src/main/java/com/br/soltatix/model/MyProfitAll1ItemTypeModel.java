/*
 * Requests data from the getMyProfitInfoData endpoint, parsed as MyProfitAllItemModelBean. The
 * caller's parameter map goes to the inherited apiStores and the Observable is registered with
 * addSubscription. Success, failure and finish reach the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.contract.MyProfitAll1ItemTypeContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MyProfitAll1ItemTypeModel extends BaseModel implements MyProfitAll1ItemTypeContract.Model {

    public MyProfitAll1ItemTypeModel() {
        attachView();
    }

    @Override
    public void getMyProfitInfoData(Map<String, String> names, final OnHttpCallBack context) {
        // Contract, endpoint and bean names differ here (MyProfitAll1ItemType, MyProfitInfoData,
        // MyProfitAllItem), so search by each name when changing this request.
        Observable<MyProfitAllItemModelBean> myProfitInfoData = apiStores.getMyProfitInfoData(names);
        addSubscription(myProfitInfoData, new ApiCallback<MyProfitAllItemModelBean>() {
            @Override
            public void onSuccess(MyProfitAllItemModelBean model) {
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
