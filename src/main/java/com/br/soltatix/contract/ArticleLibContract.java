/*
 * Declares View, Presenter and Model for one article-library request; the View gets either an
 * ArticleLibModelBean or a failure message, and the Model method adds an OnHttpCallBack to the
 * Presenter's params.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.ArticleLibModelBean;

import java.util.Map;

//文章列表
public interface ArticleLibContract {

    interface View extends BaseView {
        void getArticleLibDataSuccess(ArticleLibModelBean Data);

        void getArticleLibDataFail(String message);
    }

    interface Presenter {
        void getArticleLibData(Map<String, String> params);
    }

    interface Model {
        void getArticleLibData(Map<String, String> params, OnHttpCallBack onHttpCallBack);
    }
}
