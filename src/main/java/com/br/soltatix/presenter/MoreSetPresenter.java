/*
 * Sends a setting change through a MoreSetModel: setSign shows loading, forwards the map, and
 * reports the BaseData result to setSuccess or the error message to setFail, then hides loading.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.MoreSetContract;
import com.br.soltatix.model.MoreSetModel;

import java.util.Map;

public class MoreSetPresenter extends BasePresenter<MoreSetContract.View> implements MoreSetContract.Presenter{
    private MoreSetModel mMainModel = new MoreSetModel();

    public MoreSetPresenter(MoreSetContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void setSign(Map<String, String> names) {
        mvpView.showLoading();
        mMainModel.setSign(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                // The view's callbacks are named setSuccess and setFail rather than after setSign;
                // loading is hidden after either one runs, and again in onOver.
                mvpView.setSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.setFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });

    }
}
