/*
 * Loads bill data for the caller: getBillData sends the parameter map through the inherited
 * apiStores, subscribes to the returned Observable via addSubscription, and relays success,
 * failure and finish to the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.contract.BillContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class BillModel extends BaseModel implements BillContract.Model {
    /**
     * Runs the inherited attachView() once at construction, before getBillData can be called.
     */
    public BillModel() {
        attachView();
    }


    @Override
    public void getBillData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BillModelBean> billData = apiStores.getBillData(names);

        addSubscription(billData,new ApiCallback<BillModelBean>() {
            @Override
            public void onSuccess(BillModelBean model) {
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
