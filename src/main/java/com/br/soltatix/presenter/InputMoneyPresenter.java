/*
 * Backs the input-money screen with two requests to one InputMoneyModel: getOrder returns an
 * OrderModelBean and getZfb returns a BaseData. Both show loading, forward the caller's map
 * unchanged, and report to a matching success or fail method on the view before hiding loading.
 * Neither call depends on the other here, so any required order is up to the view.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.OrderModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.InputMoneyContract;
import com.br.soltatix.model.InputMoneyModel;

import java.util.Map;

public class InputMoneyPresenter extends BasePresenter<InputMoneyContract.View> implements InputMoneyContract.Presenter {

    /**
     * Shared by getOrder and getZfb and registered with the view through attachView in the
     * constructor.
     */
    private InputMoneyModel mMainModel = new InputMoneyModel();


    public InputMoneyPresenter(InputMoneyContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getOrder(Map<String, String> names) {
        mvpView.showLoading();

        mMainModel.getOrder(names, new OnHttpCallBack<OrderModelBean>() {
            @Override
            public void onSuccessful(OrderModelBean o) {
                mvpView.getOrderSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getOrderFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void getZfb(Map<String, String> names) {
        mvpView.showLoading();

        // Same shape as getOrder; only the model method, the result type and the view callbacks
        // differ.
        mMainModel.getZfb(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.getZfbSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getZfbFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
