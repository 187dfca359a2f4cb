/*
 * Declares three requests, getCode, register and forgetPwd, each with a Presenter method, a Model
 * twin adding an OnHttpCallBack, and a success and fail pair on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.CodeData;

import java.util.Map;

//注册
public interface RegisterContract {

    interface View extends BaseView {
        /**
         * Code requests succeed with a CodeData, whereas register and forgetPwd succeed with a
         * plain BaseData.
         */
        void getCodeSuccess(CodeData baseData);

        void getCodeFail(String message);

        void registerSuccess(BaseData baseData);

        void registerFail(String message);

        void forgetPwdSuccess(BaseData baseData);

        void forgetPwdFail(String message);
    }

    interface Presenter {
        /**
         * Only getCode carries an int type; the Model takes it after the OnHttpCallBack.
         */
        void getCode(Map<String, String> params, int type);

        void register(Map<String, String> params);

        void forgetPwd(Map<String, String> params);
    }

    interface Model {
        void getCode(Map<String, String> params, OnHttpCallBack onHttpCallBack, int type);

        void register(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void forgetPwd(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
