/*
 * Requests a MyMerchantModelBean from MyMerchantModel with the view's parameter map and relays the
 * outcome to the view, wrapping the request in a show-then-hide loading indicator.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyMerchantModelBean;
import com.br.soltatix.contract.MyMerchantContract;
import com.br.soltatix.model.MyMerchantModel;

import java.util.Map;

public class MyMerchantPresenter extends BasePresenter<MyMerchantContract.View> implements MyMerchantContract.Presenter {
    private MyMerchantModel mMainModel = new MyMerchantModel();

    public MyMerchantPresenter(MyMerchantContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getMyMerchant(Map<String, String> map) {
        // hideLoading runs after the view has received either the bean or the failure message, and
        // again in onOver, so a request that ends through any of the three callbacks leaves no
        // indicator showing.
        mvpView.showLoading();
        mMainModel.getMyMerchant(map, new OnHttpCallBack<MyMerchantModelBean>() {
            @Override
            public void onSuccessful(MyMerchantModelBean data) {
                mvpView.getMyMerchantSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getMyMerchantFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
