package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.MoreItemModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.ShareContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Model for the share screen: a list of more items, banner data, and multi-part image upload.
 */
public class ShareModel extends BaseModel implements ShareContract.Model {

    /**
     * attachView runs first so that apiStores is set up for all three requests.
     */
    public ShareModel() {
        attachView();
    }

    @Override
    public void getMoreItem(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getMoreItem(names), new ApiCallback<MoreItemModelBean>() {
            @Override
            public void onSuccess(MoreItemModelBean model) {
                context.onSuccessful(model);
            }

            @Override
            public void onFailure(String msg) {
                context.onFail(msg);
            }

            @Override
            public void onFinish() {
                context.onOver();
            }
        });
    }

    @Override
    public void getBannerData(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getBannerData(names), new ApiCallback<BannerModelBean>() {
            @Override
            public void onSuccess(BannerModelBean model) {
                context.onSuccessful(model);
            }

            @Override
            public void onFailure(String msg) {
                context.onFail(msg);

            }

            @Override
            public void onFinish() {
                context.onOver();
            }
        });
    }

    @Override
    public void upImg(List<MultipartBody.Part> names, final OnHttpCallBack context) {
        addSubscription(apiStores.upImg(names), new ApiCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData model) {
                context.onSuccessful(model);
            }

            @Override
            public void onFailure(String msg) {
                context.onFail(msg);

            }

            @Override
            public void onFinish() {
                context.onOver();
            }
        });
    }
}
