/*
 * Fetches bill data for the view through a BillModel: getBillData shows loading, forwards the map,
 * and delivers a BillModelBean to getBillDataSuccess or an error string to getBillDataFail, hiding
 * loading afterwards in both cases.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.contract.BillContract;
import com.br.soltatix.model.BillModel;

import java.util.Map;

public class BillPresenter extends BasePresenter<BillContract.View> implements BillContract.Presenter {
    private BillModel mMainModel = new BillModel();

    public BillPresenter(BillContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getBillData(Map<String, String> names) {
        mvpView.showLoading();

        mMainModel.getBillData(names, new OnHttpCallBack<BillModelBean>() {
            @Override
            public void onSuccessful(BillModelBean o) {
                // The result reaches the view before hideLoading, so the view handles the data
                // while the loading state is still up.
                mvpView.getBillDataSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getBillDataFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
