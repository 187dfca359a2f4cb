/*
 * Declares View, Presenter and Model for one getMyMerchant request; the View receives a
 * MyMerchantModelBean or a failure message, and the Model takes the params plus an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyMerchantModelBean;

import java.util.Map;

//我的团队
public interface MyMerchantContract {

    interface View extends BaseView {
        void getMyMerchantSuccess(MyMerchantModelBean Data);

        void getMyMerchantFail(String message);
    }

    interface Presenter {
        void getMyMerchant(Map<String, String> params);
    }

    interface Model {
        void getMyMerchant(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
