/*
 * Declares View, Presenter and Model for one setSign request; the View receives a BaseData or a
 * failure message, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;

import java.util.Map;

//签到查询
public interface MoreSetContract {

    interface View extends BaseView {
        void setSuccess(BaseData data);

        void setFail(String message);
    }

    interface Presenter {
        void setSign(Map<String, String> params);
    }

    interface Model {
        void setSign(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
