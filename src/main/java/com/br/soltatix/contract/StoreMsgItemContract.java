/*
 * Declares View, Presenter and Model for one getStoreData request; the View receives a
 * StoreMsgModelBean or a failure message, and the Model takes the params plus an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.StoreMsgModelBean;

import java.util.Map;

//商户信息
public interface StoreMsgItemContract {

    interface View extends BaseView {
        void getStoreDataSuccess(StoreMsgModelBean Data);

        void getStoreDataFail(String message);
    }

    interface Presenter {
        void getStoreData(Map<String, String> params);
    }

    interface Model {
        void getStoreData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
