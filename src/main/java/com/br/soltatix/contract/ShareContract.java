/*
 * Covers three requests, banner data, more items and an image upload, each with a Presenter
 * method, a Model twin adding an OnHttpCallBack, and a success and fail pair on the View.
 */
package com.br.soltatix.contract;

import com.br.soltatix.base.BaseView;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.MoreItemModelBean;
import com.br.soltatix.bean.entity.BaseData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

//分享
public interface ShareContract {

    interface View extends BaseView {
        void getBannerDataSuccess(BannerModelBean bannerModelBean);

        void getBannerDataFail(String message);

        /**
         * More items arrive as a MoreItemModelBean, while the upload success carries only a
         * BaseData.
         */
        void getMoreItemSuccess(MoreItemModelBean moreItemModelBean);

        void getMoreItemFail(String message);

        void upImgSuccess(BaseData baseData);

        void upImgFail(String message);
    }

    interface Presenter {
        void getBannerData(Map<String, String> params);

        void getMoreItem(Map<String, String> params);

        /**
         * Unlike the other two, upImg takes only a list of OkHttp MultipartBody parts, with no
         * params map.
         */
        void upImg(List<MultipartBody.Part> parts);
    }

    interface Model {
        void getBannerData(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void getMoreItem(Map<String, String> params, OnHttpCallBack onHttpCallBack);

        void upImg(List<MultipartBody.Part> list, OnHttpCallBack onHttpCallBack);
    }
}
