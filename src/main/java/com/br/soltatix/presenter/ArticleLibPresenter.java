/*
 * Loads article-library data for its view through an ArticleLibModel. getArticleLibData shows
 * loading, forwards the parameter map, and relays an ArticleLibModelBean or an error message to
 * the view; every callback hides the loading state.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.br.soltatix.contract.ArticleLibContract;
import com.br.soltatix.model.ArticleLibModel;

import java.util.Map;

public class ArticleLibPresenter extends BasePresenter<ArticleLibContract.View> implements ArticleLibContract.Presenter {
    private ArticleLibModel mMainModel = new ArticleLibModel();

    public ArticleLibPresenter(ArticleLibContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getArticleLibData(Map<String, String> names) {
        // Loading is shown before the model is called, so it is already up when any callback
        // arrives, and each of the three callbacks below turns it off again.
        mvpView.showLoading();
        mMainModel.getArticleLibData(names, new OnHttpCallBack<ArticleLibModelBean>() {
            @Override
            public void onSuccessful(ArticleLibModelBean o) {
                mvpView.getArticleLibDataSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getArticleLibDataFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
