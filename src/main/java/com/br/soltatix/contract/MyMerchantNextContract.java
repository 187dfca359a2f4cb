/*
 * Declares View, Presenter and Model for one getMyMerchantNext request; the View receives a
 * MyMerchantNextModelBean or a failure message, and the Model takes the same params plus an
 * OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyMerchantNextModelBean;

import java.util.Map;

//我的团队-下级
public interface MyMerchantNextContract {

    interface View extends BaseView {
        void getMyMerchantNextSuccess(MyMerchantNextModelBean Data);

        void getMyMerchantNextFail(String message);
    }

    interface Presenter {
        void getMyMerchantNext(Map<String, String> params);
    }

    interface Model {
        void getMyMerchantNext(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
