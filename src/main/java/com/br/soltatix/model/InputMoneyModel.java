/*
 * Provides two independent requests: getOrder, whose success payload is an OrderModelBean, and
 * getZfb, which returns plain BaseData. Both pass the caller's parameter map to the inherited
 * apiStores and hand the Observable to addSubscription. They relay success, failure and finish to
 * the caller's OnHttpCallBack as onSuccessful, onFail and onOver.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.OrderModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.InputMoneyContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class InputMoneyModel extends BaseModel implements InputMoneyContract.Model {
    /**
     * attachView() from BaseModel runs here once, so both requests are issued after it.
     */
    public InputMoneyModel() {
        attachView();
    }

    @Override
    public void getOrder(Map<String, String> names, final OnHttpCallBack context) {
        Observable<OrderModelBean> order = apiStores.getOrder(names);
        addSubscription(order,new ApiCallback<OrderModelBean>() {
            @Override
            public void onSuccess(OrderModelBean model) {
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
    public void getZfb(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> zfb = apiStores.getZfb(names);
        addSubscription(zfb,new ApiCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData model) {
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
