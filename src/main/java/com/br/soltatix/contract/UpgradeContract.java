/*
 * Declares the MVP roles for fetching upgrade data: the model requests with a parameter map and a
 * callback, the presenter forwards the map, and the view gets a bean or a failure message.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.UpgradeModelBean;

import java.util.Map;

public interface UpgradeContract {
    interface Model {
        void getData(Map<String, String> map, OnHttpCallBack onHttpCallBack);//请求网络数据

    }

    interface View extends BaseView {
        void getDataSuccess(UpgradeModelBean model);

        void getDataFail(String msg);
    }

    interface Presenter {
        void getData(Map<String, String> map);//请求网络数据

    }
}
