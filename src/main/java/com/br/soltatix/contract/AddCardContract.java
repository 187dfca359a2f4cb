/*
 * Groups View, Presenter and Model interfaces for one bindCard request: the Presenter and Model
 * share the params map, and the Model also takes an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;

import java.util.Map;

//绑定银行卡
public interface AddCardContract {

    interface View extends BaseView {
        void bindCardSuccess(BaseData baseData);

        void bindCardFail(String message);
    }

    interface Presenter {
        void bindCard(Map<String, String> params);
    }

    interface Model {
        void bindCard(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
