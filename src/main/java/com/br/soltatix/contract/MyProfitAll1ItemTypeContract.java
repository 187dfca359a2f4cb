/*
 * Declares View, Presenter and Model for one getMyProfitInfoData request; despite its parameter
 * name, the success callback receives a MyProfitAllItemModelBean, and the Model adds an
 * OnHttpCallBack to the params.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitAllItemModelBean;

import java.util.Map;

public interface MyProfitAll1ItemTypeContract {

    interface View extends BaseView {
        void getMyProfitInfoDataSuccess(MyProfitAllItemModelBean profitForDayBean);

        void getMyProfitInfoDataFail(String message);
    }

    interface Presenter {
        void getMyProfitInfoData(Map<String, String> params);
    }

    interface Model {
        void getMyProfitInfoData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
