/*
 * Drives three requests against one RegisterModel: getCode, forgetPwd and register. Each method
 * shows the loading indicator, forwards the view's parameter map, and routes the model's reply to
 * its own success or fail method on the view. This class keeps no state beyond the model and
 * imposes no order on the three calls.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.CodeData;
import com.br.soltatix.contract.RegisterContract;
import com.br.soltatix.model.RegisterModel;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private RegisterModel mMainModel = new RegisterModel();

    public RegisterPresenter(RegisterContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getCode(Map<String, String> params, int type) {
        mvpView.showLoading();
        mMainModel.getCode(params, new OnHttpCallBack<CodeData>() {
            @Override
            public void onSuccessful(CodeData data) {
                mvpView.getCodeSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getCodeFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        }, type);
    }

    @Override
    public void forgetPwd(Map<String, String> params) {
        mvpView.showLoading();
        mMainModel.forgetPwd(params, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData data) {
                mvpView.forgetPwdSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.forgetPwdFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void register(Map<String, String> params) {
        // hideLoading follows registerSuccess or registerFail, and onOver clears the indicator
        // too.
        mvpView.showLoading();
        mMainModel.register(params, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData data) {
                mvpView.registerSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.registerFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
