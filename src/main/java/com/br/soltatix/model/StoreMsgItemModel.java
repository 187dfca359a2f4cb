package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.contract.StoreMsgItemContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model for loading store messages from getStoreData.
 */
public class StoreMsgItemModel extends BaseModel implements StoreMsgItemContract.Model {

    /**
     * attachView runs first so that apiStores exists before getStoreData is called.
     */
    public StoreMsgItemModel() {
        attachView();
    }

    @Override
    public void getStoreData(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getStoreData(names), new ApiCallback<StoreMsgModelBean>() {
            @Override
            public void onSuccess(StoreMsgModelBean model) {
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
