/*
 * Declares View, Presenter and Model for one location-data request; the View receives a
 * MenDianInfoMapModelBean or a failure message, and the Model takes the params plus an
 * OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MenDianInfoMapModelBean;

import java.util.Map;

//商户定位列表
public interface MenDianInfoMapContract {

    interface View extends BaseView {
        void getLocationDataSuccess(MenDianInfoMapModelBean Data);

        void getLocationDataFail(String message);
    }

    interface Presenter {
        void getLocationData(Map<String, String> params);
    }

    interface Model {
        void getLocationData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
