/*
 * Forwards a gather-info request from the view to MyAccountItemModel and relays the model's
 * asynchronous answer back through the view's success or fail method; no loading indicator is
 * shown or hidden here.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.contract.MyAccountItemContract;
import com.br.soltatix.model.MyAccountItemModel;

import java.util.Map;

public class MyAccountItemPresenter extends BasePresenter<MyAccountItemContract.View> implements MyAccountItemContract.Presenter {
    private MyAccountItemModel mMainModel = new MyAccountItemModel();

    public MyAccountItemPresenter(MyAccountItemContract.View view) {
        attachView(view, mMainModel);
    }

    /**
     * The type argument is passed through untouched as the model call's last argument; this
     * presenter never reads it, and onOver does nothing.
     */
    @Override
    public void getGatherInfo(Map<String, String> map, int type) {
        mMainModel.getGatherInfo(map, new OnHttpCallBack<GatherInfoModelBean>() {
            @Override
            public void onSuccessful(GatherInfoModelBean data) {
                mvpView.getGatherInfoSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getGatherInfoFail(msg);
            }

            @Override
            public void onOver() {

            }
        }, type);
    }
}
