/*
 * Covers two requests, account info and profit data, each with a params-only Presenter method, a
 * Model twin adding an OnHttpCallBack, and success and fail callbacks on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitModelBean;
import com.br.soltatix.bean.entity.Account_Info;

import java.util.Map;

//我的账户
public interface MyAccountContract {

    interface View extends BaseView {
        /**
         * Account info arrives as an Account_Info entity, while profit data uses a
         * MyProfitModelBean.
         */
        void getAccountInfoSuccess(Account_Info accountInfoBean);

        void getAccountInfoFail(String message);

        void getProfitDataSuccess(MyProfitModelBean Data);

        void getProfitDataFail(String message);
    }

    interface Presenter {
        void getAccountInfo(Map<String, String> params);

        void getProfitData(Map<String, String> params);
    }

    interface Model {
        void getAccountInfo(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getProfitData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
