/*
 * Declares View, Presenter and Model for one getRate request; the View receives a RateModelBean or
 * a failure message, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.RateModelBean;

import java.util.Map;

//费率
public interface MyRateContract {

    interface View extends BaseView {
        void getRateSuccess(RateModelBean Data);

        void getRateFail(String message);
    }

    interface Presenter {
        void getRate(Map<String, String> params);
    }

    interface Model {
        void getRate(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
