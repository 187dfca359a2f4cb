package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.NickNameModelBean;
import com.br.soltatix.contract.NickNameContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model that updates either the WeChat field or the nickname, choosing the endpoint from an int
 * flag.
 */
public class NickNameModel extends BaseModel implements NickNameContract.Model {

    /**
     * attachView runs in the constructor so that apiStores is usable by changNick.
     */
    public NickNameModel() {
        attachView();
    }

    @Override
    public void changNick(Map<String, String> names, final OnHttpCallBack context, int type) {
        Observable<NickNameModelBean> nickNameModelBeanObservable;
        // Only type 1 calls changWx; every other value, including 0 and negative numbers, falls
        // through to changNick.
        if (type == 1) {
            nickNameModelBeanObservable = apiStores.changWx(names);
        } else {
            nickNameModelBeanObservable = apiStores.changNick(names);

        }
        addSubscription(nickNameModelBeanObservable, new ApiCallback<NickNameModelBean>() {
            @Override
            public void onSuccess(NickNameModelBean model) {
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
