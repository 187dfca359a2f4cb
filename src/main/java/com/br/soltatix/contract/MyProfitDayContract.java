/*
 * Declares one getProfitDayData request returning a MyProfitDayModelBean; the date travels as a
 * separate String beside the params map, and the Model takes it after the OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitDayModelBean;

import java.util.Map;

//我的账户 - 日收益
public interface MyProfitDayContract {

    interface View extends BaseView {
        void getProfitDayDataSuccess(MyProfitDayModelBean Data);

        void getProfitDayDataFail(String message);
    }

    interface Presenter {
        void getProfitDayData(Map<String, String> params, String date);
    }

    interface Model {
        void getProfitDayData(Map<String, String> params, OnHttpCallBack onHttpCallBack, String date);
    }
}
