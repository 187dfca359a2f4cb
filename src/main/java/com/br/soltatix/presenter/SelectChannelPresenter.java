/*
 * Asks SelectChannelModel for a SelectChannelModelBean with the view's parameter map and hands the
 * bean or error message to the view's getZfType callbacks, keeping a loading indicator up while
 * the request is pending.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.contract.SelectChannelContract;
import com.br.soltatix.model.SelectChannelModel;

import java.util.Map;

public class SelectChannelPresenter extends BasePresenter<SelectChannelContract.View> implements SelectChannelContract.Presenter {
    private SelectChannelModel mMainModel = new SelectChannelModel();

    public SelectChannelPresenter(SelectChannelContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getZfType(Map<String, String> map) {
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
