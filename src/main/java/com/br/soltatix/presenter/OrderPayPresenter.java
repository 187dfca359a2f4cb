/*
 * Asks OrderPayModel for a SelectChannelModelBean using the view's parameter map and delivers it
 * through getZfTypeSuccess, or the error text through getZfTypeFail. SelectChannelPresenter offers
 * the same getZfType call and bean type but goes through its own SelectChannelModel.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.contract.OrderPayContract;
import com.br.soltatix.model.OrderPayModel;

import java.util.Map;

public class OrderPayPresenter extends BasePresenter<OrderPayContract.View> implements OrderPayContract.Presenter {
    private OrderPayModel mMainModel = new OrderPayModel();

    public OrderPayPresenter(OrderPayContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getZfType(Map<String, String> map) {
        // The indicator is hidden after each result is delivered and again in onOver, so it is
        // cleared whichever callback fires.
        mvpView.showLoading();
        mMainModel.getZfType(map, new OnHttpCallBack<SelectChannelModelBean>() {
            @Override
            public void onSuccessful(SelectChannelModelBean data) {
                mvpView.getZfTypeSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getZfTypeFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
