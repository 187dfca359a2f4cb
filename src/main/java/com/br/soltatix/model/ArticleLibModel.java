/*
 * Fetches article library data for the caller and reports the result asynchronously.
 * getArticleLibData passes the parameter map to apiStores, registers the resulting Observable with
 * addSubscription, and forwards each ApiCallback event to the matching OnHttpCallBack method.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.br.soltatix.contract.ArticleLibContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 文章库
 */

public class ArticleLibModel extends BaseModel implements ArticleLibContract.Model {
    /**
     * Calls the inherited attachView() during construction, so it has run before any request
     * method is called.
     */
    public ArticleLibModel() {
        attachView();
    }

    @Override
    public void getArticleLibData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<ArticleLibModelBean> articleLibData = apiStores.getArticleLibData(names);

        addSubscription(articleLibData, new ApiCallback<ArticleLibModelBean>() {
            @Override
            public void onSuccess(ArticleLibModelBean model) {
                context.onSuccessful(model);
            }

            @Override
            public void onFailure(String msg) {
                context.onFail(msg);
            }

            @Override
            public void onFinish() {
                context.onOver();
            }
        });
    }
}
