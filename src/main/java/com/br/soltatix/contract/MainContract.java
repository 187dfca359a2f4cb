/*
 * Covers two requests, banner data and the user's bank data, each with a params-only Presenter
 * method, a Model twin adding an OnHttpCallBack, and success and fail callbacks on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.BannerModelBean;

import java.util.Map;

public interface MainContract {

    interface View extends BaseView {
        void getBannerDataSuccess(BannerModelBean bean);

        void getBannerDataFail(String message);

        /**
         * The getUserBank result is typed as a BankCardModelBean, the banner result as a
         * BannerModelBean.
         */
        void getUserBankSuccess(BankCardModelBean bean);

        void getUserBankFail(String message);
    }

    interface Presenter {
        void getBannerData(Map<String, String> params);

        void getUserBank(Map<String, String> params);
    }

    interface Model {
        void getBannerData(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getUserBank(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
