/*
 * Loads location data for a map view through a MenDianInfoMapModel: getLocationData shows loading,
 * forwards the map, and relays a MenDianInfoMapModelBean or an error message to the view, hiding
 * loading in each callback.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.MenDianInfoMapModelBean;
import com.br.soltatix.contract.MenDianInfoMapContract;
import com.br.soltatix.model.MenDianInfoMapModel;

import java.util.Map;

public class MenDianInfoMapPresenter extends BasePresenter<MenDianInfoMapContract.View> implements MenDianInfoMapContract.Presenter{

    private MenDianInfoMapModel mMainModel = new MenDianInfoMapModel();

    public MenDianInfoMapPresenter(MenDianInfoMapContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getLocationData(Map<String, String> names) {
        // Shown before the model call, so the view stays in the loading state for the whole
        // request; success, failure and onOver each clear it.
        mvpView.showLoading();

        mMainModel.getLocationData(names, new OnHttpCallBack<MenDianInfoMapModelBean>() {
            @Override
            public void onSuccessful(MenDianInfoMapModelBean o) {
                mvpView.getLocationDataSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getLocationDataFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
