/*
 * Fetches trade data: getTradeData passes the caller's parameter map to the inherited apiStores,
 * subscribes to the resulting Observable via addSubscription, and relays success, failure and
 * finish to the OnHttpCallBack.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.TradeDataModelBean;
import com.br.soltatix.contract.ExchangeDetailContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 交易详情
 */

public class ExchangeDetailModel extends BaseModel implements ExchangeDetailContract.Model {
    public ExchangeDetailModel() {
        attachView();
    }

    @Override
    public void getTradeData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<TradeDataModelBean> tradeData = apiStores.getTradeData(names);
        // The TradeDataModelBean received on success is handed to onSuccessful as is; no filtering
        // or conversion happens in this model.
        addSubscription(tradeData, new ApiCallback<TradeDataModelBean>() {
            @Override
            public void onSuccess(TradeDataModelBean model) {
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
