/*
 * Sends five kinds of request to one BenefitGetMoneyModel: checkPwd, getMoney, postIdCard,
 * postCode and postPwd. Each method works the same way: it shows loading, passes the caller's map
 * to the model method of the same name, reports success or failure to the matching view method,
 * and then hides loading. The presenter keeps no state of its own between calls, so the order in
 * which these requests are issued is left to the view.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.GetCodeSetPwdInfo;
import com.br.soltatix.contract.BenefitGetMoneyContract;
import com.br.soltatix.model.BenefitGetMoneyModel;

import java.util.Map;

public class BenefitGetMoneyPresenter extends BasePresenter<BenefitGetMoneyContract.View> implements BenefitGetMoneyContract.Presenter {

    /**
     * Shared by all five methods and registered with the view through attachView in the
     * constructor.
     */
    private BenefitGetMoneyModel mMainModel = new BenefitGetMoneyModel();

    public BenefitGetMoneyPresenter(BenefitGetMoneyContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void checkPwd(Map<String, String> names) {
        mvpView.showLoading();
        mMainModel.checkPwd(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.checkPwdSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.checkPwdFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * The type value is not read here; it goes to the model unchanged as the last argument of
     * getMoney, after the callback.
     */
    @Override
    public void getMoney(Map<String, String> names, int type) {
        mvpView.showLoading();
        mMainModel.getMoney(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.getMoneySuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getMoneyFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        }, type);
    }

    @Override
    public void postIdCard(Map<String, String> names) {
        mvpView.showLoading();
        // Unlike the other four requests, this one returns a GetCodeSetPwdInfo rather than a
        // BaseData, and that object is passed to postIdCardSuccess as received.
        mMainModel.postIdCard(names, new OnHttpCallBack<GetCodeSetPwdInfo>() {
            @Override
            public void onSuccessful(GetCodeSetPwdInfo o) {
                mvpView.postIdCardSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.postIdCardFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void postCode(Map<String, String> names) {
        // Like the others, postCode shows loading first, and the view gets postCodeSuccess or
        // postCodeFail before hideLoading.
        mvpView.showLoading();
        mMainModel.postCode(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.postCodeSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.postCodeFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void postPwd(Map<String, String> names) {
        mvpView.showLoading();
        mMainModel.postPwd(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.postPwdSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.postPwdFail(errorMsg);
                mvpView.hideLoading();
            }

            // onOver only hides loading and tells the view nothing about a result; the success and
            // failure paths already hide loading themselves.
            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
