/*
 * Declares View, Presenter and Model for loading trade data; the View receives a
 * TradeDataModelBean or a failure message, and the Model takes the same params plus an
 * OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.TradeDataModelBean;

import java.util.Map;

//交易明细
public interface ExchangeDetailContract {

    interface View extends BaseView {
        void getTradeDataSuccess(TradeDataModelBean Data);

        void getTradeDataFail(String message);
    }

    interface Presenter {
        void getTradeData(Map<String, String> params);
    }

    interface Model {
        void getTradeData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
