/*
 * Fetches a RateModelBean from MyRateModel for the view's parameter map and relays either the bean
 * to getRateSuccess or the message to getRateFail.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.RateModelBean;
import com.br.soltatix.contract.MyRateContract;
import com.br.soltatix.model.MyRateModel;

import java.util.Map;

public class MyRatePresenter extends BasePresenter<MyRateContract.View> implements MyRateContract.Presenter {
    private MyRateModel mMainModel = new MyRateModel();

    public MyRatePresenter(MyRateContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getRate(Map<String, String> map) {
        // Loading is shown before the call and hidden in each of the three callbacks, so the
        // indicator does not outlive the request whichever way it ends.
        mvpView.showLoading();
        mMainModel.getRate(map, new OnHttpCallBack<RateModelBean>() {
            @Override
            public void onSuccessful(RateModelBean data) {
                mvpView.getRateSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getRateFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
