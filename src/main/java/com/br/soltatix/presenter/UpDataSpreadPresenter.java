/*
 * Requests level data for the view. getLevel shows the loading indicator, asks UpDataSpreadModel
 * for an UpdateSpreadModelBean with the given map, and forwards the bean or the error message to
 * the view.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.br.soltatix.contract.UpDataSpreadContract;
import com.br.soltatix.model.UpDataSpreadModel;

import java.util.Map;

public class UpDataSpreadPresenter extends BasePresenter<UpDataSpreadContract.View> implements UpDataSpreadContract.Presenter {
    private UpDataSpreadModel mMainModel;

    public UpDataSpreadPresenter(UpDataSpreadContract.View view) {
        mMainModel = new UpDataSpreadModel();
        attachView(view, mMainModel);
    }

    @Override
    public void getLevel(Map<String, String> map) {
        // Shown before the model call, so every callback path ends by hiding it.
        mvpView.showLoading();
        mMainModel.getLevel(map, new OnHttpCallBack<UpdateSpreadModelBean>() {
            @Override
            public void onSuccessful(UpdateSpreadModelBean bean) {
                mvpView.getLevelSuccess(bean);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getLevelFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                // Also covers an outcome reported only through onOver; after a success or failure
                // this repeats the hide, which has no further effect on the flow.
                mvpView.hideLoading();
            }
        });
    }
}
