/*
 * Loads the main screen's bank-card and banner data through one MainModel. Neither method touches
 * the loading state and both onOver callbacks are empty, so these requests run with no loading
 * indicator. Results go to getUserBankSuccess or getBannerDataSuccess, and errors go to the
 * matching fail methods.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.contract.MainContract;
import com.br.soltatix.model.MainModel;

import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private MainModel mMainModel = new MainModel();

    public MainPresenter(MainContract.View view) {
        attachView(view, mMainModel);
    }


    @Override
    public void getUserBank(Map<String, String> names) {

        // The map is passed unchanged, and the view receives the BankCardModelBean exactly as the
        // model delivers it.
        mMainModel.getUserBank(names, new OnHttpCallBack<BankCardModelBean>() {
            @Override
            public void onSuccessful(BankCardModelBean o) {
                mvpView.getUserBankSuccess(o);

            }
            @Override
            public void onFail(String errorMsg) {

                mvpView.getUserBankFail(errorMsg);

            }

            // Empty because success and failure already report to the view and this method set no
            // loading state to clear.
            @Override
            public void onOver() {

            }
        });
    }

    @Override
    public void getBannerData(Map<String, String> names) {

        mMainModel.getBannerData(names, new OnHttpCallBack<BannerModelBean>() {
            @Override
            public void onSuccessful(BannerModelBean o) {
                mvpView.getBannerDataSuccess(o);

            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getBannerDataFail(errorMsg);

            }

            @Override
            public void onOver() {

            }
        });
    }
}
