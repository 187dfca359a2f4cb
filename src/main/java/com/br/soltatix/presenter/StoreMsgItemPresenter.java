/*
 * Loads store message data for the view. getStoreData shows the loading indicator, asks
 * StoreMsgItemModel for a StoreMsgModelBean using the caller's parameters, then passes the bean or
 * the failure message to the view.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.contract.StoreMsgItemContract;
import com.br.soltatix.model.StoreMsgItemModel;

import java.util.Map;

public class StoreMsgItemPresenter extends BasePresenter<StoreMsgItemContract.View> implements StoreMsgItemContract.Presenter {

    private StoreMsgItemModel mMainModel;

    public StoreMsgItemPresenter(StoreMsgItemContract.View view) {
        mMainModel = new StoreMsgItemModel();
        attachView(view, mMainModel);
    }

    @Override
    public void getStoreData(Map<String, String> map) {
        // The indicator goes up before the request starts, so each callback branch below takes it
        // down again.
        mvpView.showLoading();
        mMainModel.getStoreData(map, new OnHttpCallBack<StoreMsgModelBean>() {
            @Override
            public void onSuccessful(StoreMsgModelBean bean) {
                mvpView.getStoreDataSuccess(bean);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.getStoreDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                // Hiding here too clears the indicator when only onOver is reported; if onOver
                // also follows onSuccessful or onFail, hideLoading simply runs twice.
                mvpView.hideLoading();
            }
        });
    }
}
