package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitDayModelBean;
import com.br.soltatix.contract.MyProfitDayContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model for daily profit data; every call is registered through addSubscription from BaseModel,
 * and results go back only through the OnHttpCallBack passed in.
 */
public class MyProfitDayModel extends BaseModel implements MyProfitDayContract.Model {

    /**
     * attachView runs in the constructor so that apiStores and the subscription handling are ready
     * before any request method is called.
     */
    public MyProfitDayModel() {
        attachView();
    }

    @Override
    public void getProfitDayData(Map<String, String> names, final OnHttpCallBack context, String type) {
        Observable<MyProfitDayModelBean> profitdata;
        // type must not be null, since equals is called on it; "1" and any unmatched value both
        // use getProfitDayData, "2" uses getProfitDayData2, and the literal "three" (not "3") uses
        // getProfitDayData3.
        if (type.equals("1")) {
            profitdata = apiStores.getProfitDayData(names);
        } else if (type.equals("2")) {
            profitdata = apiStores.getProfitDayData2(names);
        } else if (type.equals("three")) {
             profitdata = apiStores.getProfitDayData3(names);
        } else {
            profitdata = apiStores.getProfitDayData(names);
        }
        addSubscription(profitdata, new ApiCallback<MyProfitDayModelBean>() {
            @Override
            public void onSuccess(MyProfitDayModelBean model) {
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
