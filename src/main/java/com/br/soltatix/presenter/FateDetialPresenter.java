/*
 * Fetches a FateDetialModelBean for its view through a FateDetialModel: getFate shows loading,
 * forwards the parameter map, and passes the bean to getFateSuccess or the error string to
 * getFateFail before hiding loading.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.FateDetialModelBean;
import com.br.soltatix.contract.FateDetialContract;
import com.br.soltatix.model.FateDetialModel;

import java.util.Map;

public class FateDetialPresenter extends BasePresenter<FateDetialContract.View> implements FateDetialContract.Presenter {
    private FateDetialModel mMainModel = new FateDetialModel();

    public FateDetialPresenter(FateDetialContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getFate(Map<String, String> names) {
        mvpView.showLoading();
        mMainModel.getFate(names, new OnHttpCallBack<FateDetialModelBean>() {
            @Override
            public void onSuccessful(FateDetialModelBean o) {
                // Delivering the result before hideLoading lets the view update while loading is
                // still shown; all three callbacks end by hiding it.
                mvpView.getFateSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getFateFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });

    }
}
