/*
 * Declares one getGatherInfo request returning a GatherInfoModelBean; the Presenter passes an int
 * type with the params, and the Model takes that same type after its OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.GatherInfoModelBean;

import java.util.Map;

//我的账户 - 收款信息
public interface MyAccountItemContract {

    interface View extends BaseView {
        void getGatherInfoSuccess(GatherInfoModelBean Data);

        void getGatherInfoFail(String message);
    }

    interface Presenter {
        void getGatherInfo(Map<String, String> params, int type);
    }

    interface Model {
        void getGatherInfo(Map<String, String> params, OnHttpCallBack onHttpCallBack, int type);
    }
}
