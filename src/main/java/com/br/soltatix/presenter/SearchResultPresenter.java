/*
 * Runs four separate searches through one SearchResultModel, each sending the view's parameter map
 * and reporting back through its own success and fail methods on the view. getSearchFlTx and
 * getSearchSk yield the same GatherInfoModelBean type, getSearchFl yields a
 * MyProfitAllItemModelBean and getSearchZd a BillModelBean. Every search shows the loading
 * indicator before the request and hides it on success, failure and onOver.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.contract.SearchResultContract;
import com.br.soltatix.model.SearchResultModel;

import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.View> implements SearchResultContract.Presenter {
    private SearchResultModel mMainModel = new SearchResultModel();

    public SearchResultPresenter(SearchResultContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getSearchFl(Map<String, String> map) {
        // No count of pending searches is kept, so if two searches overlap, the first to finish
        // calls hideLoading while the other is still outstanding.
        mvpView.showLoading();
        mMainModel.getSearchFl(map, new OnHttpCallBack<MyProfitAllItemModelBean>() {
            @Override
            public void onSuccessful(MyProfitAllItemModelBean data) {
                mvpView.getSearchFlSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getSearchFlFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void getSearchFlTx(Map<String, String> map) {
        mvpView.showLoading();
        mMainModel.getSearchFlTx(map, new OnHttpCallBack<GatherInfoModelBean>() {
            @Override
            public void onSuccessful(GatherInfoModelBean data) {
                mvpView.getSearchFlTxSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getSearchFlTxFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void getSearchSk(Map<String, String> map) {
        mvpView.showLoading();
        mMainModel.getSearchSk(map, new OnHttpCallBack<GatherInfoModelBean>() {
            @Override
            public void onSuccessful(GatherInfoModelBean data) {
                mvpView.getSearchSkSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getSearchSkFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void getSearchZd(Map<String, String> map) {
        mvpView.showLoading();
        mMainModel.getSearchZd(map, new OnHttpCallBack<BillModelBean>() {
            @Override
            public void onSuccessful(BillModelBean data) {
                mvpView.getSearchZdSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getSearchZdFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
