/*
 * Collects four requests, upData, getCode, getBankData and getCityData, each with a Presenter
 * method taking a params map, a Model twin adding an OnHttpCallBack, and a success and fail pair
 * on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BusinessDataModelBean;
import com.br.soltatix.bean.CityDataModelBean;
import com.br.soltatix.bean.PayDataModelBean;
import com.br.soltatix.bean.entity.BaseData;

import java.util.Map;

//商户数据
public interface BusinessDataContract {

    interface View extends BaseView {
        /**
         * Pairs with upDataSuccess below; the fail name carries a get prefix the success name
         * lacks, so implementers must match both spellings.
         */
        void getupDataFail(String message);

        void upDataSuccess(BusinessDataModelBean data);

        void getCodeSuccess(BaseData data);

        void getCodeFail(String message);

        /**
         * Bank data arrives as a PayDataModelBean, while getCode success carries only a plain
         * BaseData.
         */
        void getBankDataSuccess(PayDataModelBean data);

        void getBankDataFail(String message);

        void getCityDataSuccess(CityDataModelBean data);

        void getCityDataFail(String message);
    }

    interface Presenter {
        void upData(Map<String, String> params);

        void getCode(Map<String, String> params);

        void getBankData(Map<String, String> params);

        void getCityData(Map<String, String> params);
    }

    interface Model {
        void upData(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getCode(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getBankData(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getCityData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
