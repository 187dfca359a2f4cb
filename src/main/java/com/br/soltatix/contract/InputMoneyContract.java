/*
 * Pairs two requests, getOrder and getZfb, each with a params-only Presenter method, a Model
 * method adding an OnHttpCallBack, and a success and fail pair on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.OrderModelBean;
import com.br.soltatix.bean.entity.BaseData;

import java.util.Map;

//充值
public interface InputMoneyContract {

    interface View extends BaseView {
        /**
         * An order result comes back as an OrderModelBean, whereas getZfb success carries only a
         * BaseData.
         */
        void getOrderSuccess(OrderModelBean bean);

        void getOrderFail(String message);

        void getZfbSuccess(BaseData baseData);

        void getZfbFail(String message);
    }

    interface Presenter {
        void getOrder(Map<String, String> params);

        void getZfb(Map<String, String> params);
    }

    interface Model {
        void getOrder(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getZfb(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
