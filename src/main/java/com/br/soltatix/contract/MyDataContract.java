/*
 * Declares View, Presenter and Model for one setMyDataSign request; success delivers a
 * MyDataModelBean rather than a plain BaseData, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyDataModelBean;

import java.util.Map;

//修改资料
public interface MyDataContract {

    interface View extends BaseView {
        void setSuccess(MyDataModelBean data);

        void setFail(String message);
    }

    interface Presenter {
        void setMyDataSign(Map<String, String> params);
    }

    interface Model {
        void setMyDataSign(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
