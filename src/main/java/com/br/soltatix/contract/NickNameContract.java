/*
 * Declares one changNick request returning a NickNameModelBean; the Presenter passes an int type
 * with the params, and the Model takes that type after its OnHttpCallBack.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.NickNameModelBean;

import java.util.Map;

//修改昵称
public interface NickNameContract {

    interface View extends BaseView {
        void changNickSuccess(NickNameModelBean data);

        void changNickFail(String message);
    }

    interface Presenter {
        void changNick(Map<String, String> params, int type);
    }

    interface Model {
        void changNick(Map<String, String> params, OnHttpCallBack onHttpCallBack, int type);
    }
}
