/*
 * Serves an account screen with two independent requests, account info and profit data, each sent
 * to one shared MyAccountModel whose callback results are routed to matching view methods. Only
 * the profit request drives the loading indicator.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyProfitModelBean;
import com.br.soltatix.bean.entity.Account_Info;
import com.br.soltatix.contract.MyAccountContract;
import com.br.soltatix.model.MyAccountModel;

import java.util.Map;

public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
    private MyAccountModel mMainModel = new MyAccountModel();

    public MyAccountPresenter(MyAccountContract.View view) {
        attachView(view, mMainModel);
    }

    /**
     * Unlike getProfitData, this shows no loading indicator and leaves onOver empty, so the view
     * hears back only through getAccountInfoSuccess or getAccountInfoFail.
     */
    @Override
    public void getAccountInfo(Map<String, String> map) {
        mMainModel.getAccountInfo(map, new OnHttpCallBack<Account_Info>() {
            @Override
            public void onSuccessful(Account_Info data) {
                mvpView.getAccountInfoSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getAccountInfoFail(msg);
            }

            @Override
            public void onOver() {

            }
        });
    }

    @Override
    public void getProfitData(Map<String, String> map) {
        // Loading is shown before the request starts and hidden in every callback branch, so the
        // indicator is cleared whichever of the three callbacks the model invokes.
        mvpView.showLoading();
        mMainModel.getProfitData(map, new OnHttpCallBack<MyProfitModelBean>() {
            @Override
            public void onSuccessful(MyProfitModelBean data) {
                mvpView.getProfitDataSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getProfitDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
