/*
 * Same shape and types as OrderPayContract: getZfType yields a SelectChannelModelBean on success
 * or a message on failure, and the Model adds an OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.SelectChannelModelBean;

import java.util.Map;

//通道选择
public interface SelectChannelContract {

    interface View extends BaseView {
        void getZfTypeSuccess(SelectChannelModelBean modelBean);

        void getZfTypeFail(String message);
    }

    interface Presenter {
        void getZfType(Map<String, String> params);
    }

    interface Model {
        void getZfType(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
