/*
 * Uploads one image part together with a parameter map. upImg shows the loading indicator, passes
 * both to UpHeadImgModel, and reports the BaseData result through upDataSuccess or the message
 * through upDataFail.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.UpHeadImgContract;
import com.br.soltatix.model.UpHeadImgModel;

import java.util.Map;

import okhttp3.MultipartBody;

public class UpHeadImgPresenter extends BasePresenter<UpHeadImgContract.View> implements UpHeadImgContract.Presenter {
    private UpHeadImgModel mMainModel;

    public UpHeadImgPresenter(UpHeadImgContract.View view) {
        mMainModel = new UpHeadImgModel();
        attachView(view, mMainModel);
    }

    @Override
    public void upImg(Map<String, String> map, MultipartBody.Part img) {
        mvpView.showLoading();
        // The map and the single part travel together in one model call; the presenter does not
        // inspect either of them.
        mMainModel.upImg(map, img, new OnHttpCallBack<BaseData>() {
            @Override
            public void onSuccessful(BaseData bean) {
                mvpView.upDataSuccess(bean);
                mvpView.hideLoading();
            }


            @Override
            public void onFail(String msg) {
                mvpView.upDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                // The indicator is hidden on this path as well, so it cannot stay on screen when
                // onOver is the only callback reported.
                mvpView.hideLoading();
            }
        });
    }
}
