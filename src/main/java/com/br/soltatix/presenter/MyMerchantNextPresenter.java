/*
 * Requests a MyMerchantNextModelBean from MyMerchantNextModel for the parameter map the view
 * supplies and passes it to the view, showing a loading indicator for the duration of the call.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MyMerchantNextModelBean;
import com.br.soltatix.contract.MyMerchantNextContract;
import com.br.soltatix.model.MyMerchantNextModel;

import java.util.Map;

public class MyMerchantNextPresenter extends BasePresenter<MyMerchantNextContract.View> implements MyMerchantNextContract.Presenter {
    private MyMerchantNextModel mMainModel = new MyMerchantNextModel();

    public MyMerchantNextPresenter(MyMerchantNextContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getMyMerchantNext(Map<String, String> map) {
        // The map goes to the model unchanged; success hands the bean to getMyMerchantNextSuccess,
        // failure hands the message string to getMyMerchantNextFail, and each of those paths plus
        // onOver hides the indicator.
        mvpView.showLoading();
        mMainModel.getMyMerchantNext(map, new OnHttpCallBack<MyMerchantNextModelBean>() {
            @Override
            public void onSuccessful(MyMerchantNextModelBean data) {
                mvpView.getMyMerchantNextSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getMyMerchantNextFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
