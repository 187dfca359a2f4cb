/*
 * Declares five requests as View, Presenter and Model interfaces: postIdCard, postCode, postPwd,
 * checkPwd and getMoney. Each has a success and a fail callback on the View, and each Presenter
 * method has a Model twin taking an extra OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.GetCodeSetPwdInfo;

import java.util.Map;

//福利提现
public interface BenefitGetMoneyContract {

    interface View extends BaseView {
        /**
         * Unlike the other four success callbacks, which receive a plain BaseData, this one
         * receives a GetCodeSetPwdInfo.
         */
        void postIdCardSuccess(GetCodeSetPwdInfo baseData);

        void postIdCardFail(String message);

        void postCodeFail(String message);

        void postCodeSuccess(BaseData baseData);

        void postPwdFail(String message);

        void postPwdSuccess(BaseData baseData);

        void checkPwdFail(String message);

        void checkPwdSuccess(BaseData baseData);

        void getMoneySuccess(BaseData baseData);

        void getMoneyFail(String message);
    }

    interface Presenter {
        void postIdCard(Map<String, String> params);

        void postCode(Map<String, String> params);

        void postPwd(Map<String, String> params);

        void checkPwd(Map<String, String> params);

        void getMoney(Map<String, String> params, int type);
    }

    interface Model {
        void postIdCard(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void postCode(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void postPwd(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void checkPwd(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        /**
         * Here the int type comes after the callback, while the Presenter's getMoney takes it
         * right after params.
         */
        void getMoney(Map<String, String> params, OnHttpCallBack onHttpCallBack, int type);
    }
}
