/*
 * Fetches upgrade data for the view. getData shows the loading indicator, asks UpgradeModel for an
 * UpgradeModelBean with the caller's map, and forwards the bean or the failure message to the
 * view.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.UpgradeModelBean;
import com.br.soltatix.contract.UpgradeContract;
import com.br.soltatix.model.UpgradeModel;

import java.util.Map;

public class UpgradePresenter extends BasePresenter<UpgradeContract.View> implements UpgradeContract.Presenter {

    private UpgradeModel mMainModel;

    public UpgradePresenter(UpgradeContract.View view) {
        mMainModel = new UpgradeModel();
        attachView(view, mMainModel);
    }

    @Override
    public void getData(Map<String, String> map) {
        // Raised before the request, so each of the three callbacks below hides it.
        mvpView.showLoading();
        mMainModel.getData(map, new OnHttpCallBack<UpgradeModelBean>() {
            @Override
            public void onSuccessful(UpgradeModelBean bean) {
                mvpView.getDataSuccess(bean);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                // Hiding here covers the case where onOver is reported without a success or
                // failure.
                mvpView.hideLoading();
            }
        });
    }
}
