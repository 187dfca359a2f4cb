/*
 * Connects the add-card view to an AddCardModel: bindCard switches the view to loading, passes the
 * request map through unchanged, and turns the model's callback into bindCardSuccess or
 * bindCardFail, followed by hideLoading.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.AddCardContract;
import com.br.soltatix.model.AddCardModel;

import java.util.Map;

public class AddCardPresenter extends BasePresenter<AddCardContract.View> implements AddCardContract.Presenter {
    /**
     * Created with the presenter and passed to attachView together with the view, so bindCard
     * calls the same model instance that was attached.
     */
    private AddCardModel mMainModel = new AddCardModel();

    public AddCardPresenter(AddCardContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void bindCard(Map<String, String> names) {
        mvpView.showLoading();
        mMainModel.bindCard(names, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData o) {
                mvpView.bindCardSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.bindCardFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
