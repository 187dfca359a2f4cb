/*
 * Serves a business-data screen with four requests to one BusinessDataModel. getCityData and
 * getBankData fetch city and bank data without touching the loading state. getCode and upData show
 * loading for the length of the request and hide it in each callback. Each method passes the
 * caller's map straight to the model and maps the outcome to a pair of view methods.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BusinessDataModelBean;
import com.br.soltatix.bean.CityDataModelBean;
import com.br.soltatix.bean.PayDataModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.BusinessDataContract;
import com.br.soltatix.model.BusinessDataModel;

import java.util.Map;

public class BusinessDataPresenter extends BasePresenter<BusinessDataContract.View> implements BusinessDataContract.Presenter {
    private BusinessDataModel mMainModel = new BusinessDataModel();

    public BusinessDataPresenter(BusinessDataContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getCityData(Map<String, String> names) {
        // There is no showLoading call here, and onOver below is empty, so this request leaves the
        // view's loading state as it was.
        mMainModel.getCityData(names, new OnHttpCallBack<CityDataModelBean>() {
            @Override
            public void onSuccessful(CityDataModelBean o) {
                mvpView.getCityDataSuccess(o);
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getCityDataFail(errorMsg);
            }

            @Override
            public void onOver() {
            }
        });
    }

    @Override
    public void getBankData(Map<String, String> names) {
        // Works the same way as getCityData with no loading changes; the result type is
        // PayDataModelBean and onOver does nothing.
        mMainModel.getBankData(names, new OnHttpCallBack<PayDataModelBean>() {
            @Override
            public void onSuccessful(PayDataModelBean o) {
                mvpView.getBankDataSuccess(o);
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getBankDataFail(errorMsg);
            }

            @Override
            public void onOver() {
            }
        });
    }

    @Override
    public void getCode(Map<String, String> names) {
        mvpView.showLoading();
        // Unlike the two fetches above, getCode shows loading and clears it in all three
        // callbacks.
        mMainModel.getCode(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.getCodeSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getCodeFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }

    @Override
    public void upData(Map<String, String> names) {
        mvpView.showLoading();

        mMainModel.upData(names, new OnHttpCallBack<BusinessDataModelBean>() {
            @Override
            public void onSuccessful(BusinessDataModelBean o) {
                mvpView.upDataSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                // Failure is reported through getupDataFail, while success uses upDataSuccess; a
                // view implementing the contract must provide both.
                mvpView.getupDataFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
