/*
 * Submits the map built by the view to MyDataModel.setMyDataSign and turns the asynchronous reply
 * into a setSuccess or setFail call on the view, bracketing the request with the loading
 * indicator.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyDataModelBean;
import com.br.soltatix.contract.MyDataContract;
import com.br.soltatix.model.MyDataModel;

import java.util.Map;

public class MyDataPresenter extends BasePresenter<MyDataContract.View> implements MyDataContract.Presenter {
    private MyDataModel mMainModel = new MyDataModel();

    public MyDataPresenter(MyDataContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void setMyDataSign(Map<String, String> map) {
        // Showing loading first and hiding it in all three callbacks keeps the indicator from
        // staying up however the request ends; the result reaches the view before the indicator is
        // hidden.
        mvpView.showLoading();
        mMainModel.setMyDataSign(map, new OnHttpCallBack<MyDataModelBean>() {
            @Override
            public void onSuccessful(MyDataModelBean data) {
                mvpView.setSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.setFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
