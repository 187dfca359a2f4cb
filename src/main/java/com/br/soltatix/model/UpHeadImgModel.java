package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.UpHeadImgContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Model for uploading a head image along with form fields.
 */
public class UpHeadImgModel extends BaseModel implements UpHeadImgContract.Model {

    /**
     * attachView runs first so that apiStores is ready before an upload can be made.
     */
    public UpHeadImgModel() {
        attachView();
    }

    @Override
    public void upImg(Map<String, String> names, MultipartBody.Part img, final OnHttpCallBack context) {
        addSubscription(apiStores.upLmg(names, img), new ApiCallback<BaseData>() {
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
