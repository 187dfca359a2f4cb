/*
 * Declares four searches, Zd, Fl, FlTx and Sk, each with a params-only Presenter method, a Model
 * twin adding an OnHttpCallBack, and a success and fail pair on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.bean.MyProfitAllItemModelBean;

import java.util.Map;

//我的账户 - 查询
public interface SearchResultContract {

    interface View extends BaseView {
        /**
         * Result types differ per search: Zd yields a BillModelBean, Fl a
         * MyProfitAllItemModelBean, and FlTx and Sk both a GatherInfoModelBean.
         */
        void getSearchZdSuccess(BillModelBean Data);

        void getSearchZdFail(String message);

        void getSearchFlSuccess(MyProfitAllItemModelBean Data);

        void getSearchFlFail(String message);

        void getSearchFlTxSuccess(GatherInfoModelBean Data);

        void getSearchFlTxFail(String message);

        void getSearchSkSuccess(GatherInfoModelBean Data);

        void getSearchSkFail(String message);
    }

    interface Presenter {
        void getSearchZd(Map<String, String> params);
        void getSearchFl(Map<String, String> params);
        void getSearchFlTx(Map<String, String> params);
        void getSearchSk(Map<String, String> params);
    }

    interface Model {
        /**
         * Each Model method matches the Presenter method of the same name, taking the same params
         * with the OnHttpCallBack last.
         */
        void getSearchZd(Map<String, String> params, OnHttpCallBack onHttpCallBack);
        void getSearchFl(Map<String, String> params, OnHttpCallBack onHttpCallBack);
        void getSearchFlTx(Map<String, String> params, OnHttpCallBack onHttpCallBack);
        void getSearchSk(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
