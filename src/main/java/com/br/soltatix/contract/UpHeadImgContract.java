/*
 * Declares one upImg request taking a params map plus a single MultipartBody.Part, with the Model
 * adding the OnHttpCallBack last; the View hears back through upDataSuccess with a BaseData or
 * upDataFail.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;

import java.util.Map;

import okhttp3.MultipartBody;

//修改头像
public interface UpHeadImgContract {

    interface View extends BaseView {
        void upDataSuccess(BaseData baseData);

        void upDataFail(String message);
    }

    interface Presenter {
        void upImg(Map<String, String> params, MultipartBody.Part part);
    }

    interface Model {
        void upImg(Map<String, String> params, MultipartBody.Part part, OnHttpCallBack onHttpCallBack);
    }
}
