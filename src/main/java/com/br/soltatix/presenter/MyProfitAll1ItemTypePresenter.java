/*
 * Fetches a MyProfitAllItemModelBean through MyProfitAll1ItemTypeModel for the parameter map the
 * view supplies and reports it back through getMyProfitInfoDataSuccess or getMyProfitInfoDataFail.
 * The same bean type is also returned by SearchResultPresenter.getSearchFl.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.contract.MyProfitAll1ItemTypeContract;
import com.br.soltatix.model.MyProfitAll1ItemTypeModel;

import java.util.Map;

public class MyProfitAll1ItemTypePresenter extends BasePresenter<MyProfitAll1ItemTypeContract.View> implements MyProfitAll1ItemTypeContract.Presenter {
    private MyProfitAll1ItemTypeModel mMainModel = new MyProfitAll1ItemTypeModel();

    public MyProfitAll1ItemTypePresenter(MyProfitAll1ItemTypeContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getMyProfitInfoData(Map<String, String> map) {
        // The indicator is shown before the model is called and hidden on success, failure and
        // onOver alike, so it is cleared whichever callback the model invokes.
        mvpView.showLoading();
        mMainModel.getMyProfitInfoData(map, new OnHttpCallBack<MyProfitAllItemModelBean>() {
            @Override
            public void onSuccessful(MyProfitAllItemModelBean data) {
                mvpView.getMyProfitInfoDataSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getMyProfitInfoDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
