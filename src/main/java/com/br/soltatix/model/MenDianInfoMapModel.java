/*
 * Requests location data via getLocationData. The caller's parameter map goes to the inherited
 * apiStores and the Observable is registered through addSubscription. Success, failure and finish
 * are forwarded to the caller's OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MenDianInfoMapModelBean;
import com.br.soltatix.contract.MenDianInfoMapContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class MenDianInfoMapModel extends BaseModel implements MenDianInfoMapContract.Model {
    public MenDianInfoMapModel() {
        attachView();
    }

    @Override
    public void getLocationData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<MenDianInfoMapModelBean> locationData = apiStores.getLocationData(names);
        // The MenDianInfoMapModelBean received on success is passed to onSuccessful unchanged; no
        // parsing of the location data happens here.
        addSubscription(locationData, new ApiCallback<MenDianInfoMapModelBean>() {
            @Override
            public void onSuccess(MenDianInfoMapModelBean model) {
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
