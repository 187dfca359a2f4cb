/*
 * Declares the MVP roles for two requests, one for merchant data and one for login. Each model
 * method takes a parameter map plus a callback, and each presenter method takes just the map. The
 * view has a success and a failure method per request, with success receiving MerchantModelBean or
 * LoginTes.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;

import java.util.Map;

public interface WelcomeContract {
    interface Model {
        void getMerchant(Map<String, String> map, OnHttpCallBack onHttpCallBack);//获取商家

        void login(Map<String, String> map, OnHttpCallBack onHttpCallBack);//登录

    }

    interface View extends BaseView {
        void getMerchantSuccess(MerchantModelBean model);

        void getMerchantFail(String msg);

        void loginSuccess(LoginTes model);

        void loginFail(String msg);
    }

    interface Presenter {
        void getMerchant(Map<String, String> map);//获取商家
        void login(Map<String, String> map);//登录

    }
}
