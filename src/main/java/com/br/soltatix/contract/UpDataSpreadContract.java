/*
 * Declares View, Presenter and Model for one getLevel request; the View receives an
 * UpdateSpreadModelBean or a failure message, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.UpdateSpreadModelBean;

import java.util.Map;

//加盟等级
public interface UpDataSpreadContract {

    interface View extends BaseView {
        void getLevelSuccess(UpdateSpreadModelBean Data);

        void getLevelFail(String message);
    }

    interface Presenter {
        void getLevel(Map<String, String> params);
    }

    interface Model {
        void getLevel(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
