package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.UpgradeModelBean;
import com.br.soltatix.contract.UpgradeContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model for loading upgrade data through apiStores.getData.
 */
public class UpgradeModel extends BaseModel implements UpgradeContract.Model {

    /**
     * attachView runs in the constructor so that apiStores is set up before getData.
     */
    public UpgradeModel() {
        attachView();
    }

    @Override
    public void getData(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getData(names), new ApiCallback<UpgradeModelBean>() {
            @Override
            public void onSuccess(UpgradeModelBean model) {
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
