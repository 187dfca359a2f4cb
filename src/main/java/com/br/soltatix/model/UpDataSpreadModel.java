package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.br.soltatix.contract.UpDataSpreadContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model for upgrade-level data from getLevel.
 */
public class UpDataSpreadModel extends BaseModel implements UpDataSpreadContract.Model {

    /**
     * attachView runs in the constructor so that apiStores is usable by getLevel.
     */
    public UpDataSpreadModel() {
        attachView();
    }


    @Override
    public void getLevel(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getLevel(names), new ApiCallback<UpdateSpreadModelBean>() {
            @Override
            public void onSuccess(UpdateSpreadModelBean model) {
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
