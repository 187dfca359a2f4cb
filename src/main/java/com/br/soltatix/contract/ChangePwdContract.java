/*
 * Declares View, Presenter and Model for one changPwd request; the View receives a BaseData or a
 * failure message, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;

import java.util.Map;

//修改密码
public interface ChangePwdContract {

    interface View extends BaseView {
        void changeSuccess(BaseData baseData);

        void changeFail(String message);
    }

    interface Presenter {
        void changPwd(Map<String, String> params);
    }

    interface Model {
        void changPwd(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
