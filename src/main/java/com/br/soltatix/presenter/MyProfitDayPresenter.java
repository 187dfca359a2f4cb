/*
 * Passes the view's parameter map and an infoId string to MyProfitDayModel and returns the
 * resulting MyProfitDayModelBean or error message to the view, with a loading indicator around the
 * request.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitDayModelBean;
import com.br.soltatix.contract.MyProfitDayContract;
import com.br.soltatix.model.MyProfitDayModel;

import java.util.Map;

public class MyProfitDayPresenter extends BasePresenter<MyProfitDayContract.View> implements MyProfitDayContract.Presenter {
    private MyProfitDayModel mMainModel = new MyProfitDayModel();

    public MyProfitDayPresenter(MyProfitDayContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getProfitDayData(Map<String, String> map, String infoId) {
        mvpView.showLoading();
        mMainModel.getProfitDayData(map, new OnHttpCallBack<MyProfitDayModelBean>() {
            @Override
            public void onSuccessful(MyProfitDayModelBean data) {
                mvpView.getProfitDayDataSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getProfitDayDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        }, infoId);
    }
}
