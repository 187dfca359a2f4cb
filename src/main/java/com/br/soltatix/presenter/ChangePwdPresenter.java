/*
 * Submits a password change for its view through a ChangePwdModel: changPwd shows loading,
 * forwards the map, and reports the BaseData result to changeSuccess or the error text to
 * changeFail, then hides loading.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.ChangePwdContract;
import com.br.soltatix.model.ChangePwdModel;

import java.util.Map;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter{
    private ChangePwdModel mMainModel = new ChangePwdModel();


    public ChangePwdPresenter(ChangePwdContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void changPwd(Map<String, String> names) {
        mvpView.showLoading();

        mMainModel.changPwd(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.changeSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.changeFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                // onOver carries no result, so it only clears the loading state; this path tells
                // the view neither success nor failure.
                mvpView.hideLoading();
            }
        });
    }
}
