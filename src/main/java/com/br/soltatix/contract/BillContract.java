/*
 * Declares View, Presenter and Model for loading bill data; the View receives a BillModelBean or a
 * failure message, and the Model adds an OnHttpCallBack to the params.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BillModelBean;

import java.util.Map;

//账单详情
public interface BillContract {

    interface View extends BaseView {
        void getBillDataSuccess(BillModelBean Data);

        void getBillDataFail(String message);
    }

    interface Presenter {
        void getBillData(Map<String, String> params);
    }

    interface Model {
        void getBillData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
