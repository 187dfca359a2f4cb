/*
 * Handles two requests for the view: login, which returns a LoginTes, and getMerchant, which
 * returns a MerchantModelBean. Both pass the caller's map to WelcomeModel, route success and
 * failure to the matching view methods, and call hideLoading on every outcome. showLoading is
 * never called in this class, so the view's indicator is only ever cleared here.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.contract.WelcomeContract;
import com.br.soltatix.model.WelcomeModel;

import java.util.Map;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    private WelcomeModel mMainModel;

    public WelcomePresenter(WelcomeContract.View view) {
        mMainModel = new WelcomeModel();
        attachView(view, mMainModel);
    }

    @Override
    public void login(Map<String, String> map) {
        // No showLoading precedes this request; each callback only hides the indicator.
        mMainModel.login(map, new OnHttpCallBack<LoginTes>() {
            @Override
            public void onSuccessful(LoginTes bean) {
                mvpView.loginSuccess(bean);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.loginFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                // Hiding also runs when onOver arrives alone, so the indicator is cleared on every
                // reported outcome.
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void getMerchant(Map<String, String> map) {
        // Built the same way as login: the map goes to the model unchanged, and the result goes to
        // getMerchantSuccess or getMerchantFail.
        mMainModel.getMerchant(map, new OnHttpCallBack<MerchantModelBean>() {
            @Override
            public void onSuccessful(MerchantModelBean bean) {
                mvpView.getMerchantSuccess(bean);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getMerchantFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
