/*
 * Declares View, Presenter and Model for one getFate request; the View receives a
 * FateDetialModelBean or a failure message, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.FateDetialModelBean;

import java.util.Map;

//返利明细
public interface FateDetialContract {

    interface View extends BaseView {
        void getFateSuccess(FateDetialModelBean Data);

        void getFateFail(String message);
    }

    interface Presenter {
        void getFate(Map<String, String> params);
    }

    interface Model {
        void getFate(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
