/*
 * Sends a change request built from the view's map to NickNameModel and reports the
 * NickNameModelBean or failure message back to the view, with a loading indicator around the call.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.NickNameModelBean;
import com.br.soltatix.contract.NickNameContract;
import com.br.soltatix.model.NickNameModel;

import java.util.Map;

public class NickNamePresenter extends BasePresenter<NickNameContract.View> implements NickNameContract.Presenter {
    private NickNameModel mMainModel = new NickNameModel();

    public NickNamePresenter(NickNameContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void changNick(Map<String, String> map, int type) {
        mvpView.showLoading();
        mMainModel.changNick(map, new OnHttpCallBack<NickNameModelBean>() {
            @Override
            public void onSuccessful(NickNameModelBean data) {
                mvpView.changNickSuccess(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                mvpView.changNickFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        }, type);
    }
}
