/*
 * Passes three requests from the view to ShareModel and sends each result back to the view:
 * more-item data, banner data, and an upload of a list of multipart image parts. Each method hands
 * the caller's map or part list straight to the model with an anonymous OnHttpCallBack. That
 * callback maps onSuccessful to the view's matching success method and onFail to its fail method,
 * and leaves onOver empty. Nothing in this class shows or hides a loading indicator.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.MoreItemModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.ShareContract;
import com.br.soltatix.model.ShareModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {

    private ShareModel mMainModel;

    /**
     * The model is created before attachView so the view and this presenter's own model are handed
     * to BasePresenter together; mvpView, used in every callback below, is inherited from
     * BasePresenter.
     */
    public SharePresenter(ShareContract.View view) {
        mMainModel = new ShareModel();
        attachView(view, mMainModel);
    }

    @Override
    public void getMoreItem(Map<String, String> map) {
        mMainModel.getMoreItem(map, new OnHttpCallBack<MoreItemModelBean>() {
            @Override
            public void onSuccessful(MoreItemModelBean bean) {
                mvpView.getMoreItemSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getMoreItemFail(msg);
            }

            @Override
            public void onOver() {

            }
        });
    }

    @Override
    public void getBannerData(Map<String, String> map) {
        mMainModel.getBannerData(map, new OnHttpCallBack<BannerModelBean>() {
            @Override
            public void onSuccessful(BannerModelBean bean) {
                mvpView.getBannerDataSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getBannerDataFail(msg);
            }

            @Override
            public void onOver() {

            }
        });
    }

    @Override
    public void upImg(List<MultipartBody.Part> list) {
        // Unlike the two calls above, this one takes a list of parts instead of a parameter map
        // and reports a BaseData on success.
        mMainModel.upImg(list, new OnHttpCallBack<BaseData>() {

	        @Override
            public void onSuccessful(BaseData bean) {
                mvpView.upImgSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                mvpView.upImgFail(msg);
            }

            @Override
            public void onOver() {

            }
        });
    }
}
