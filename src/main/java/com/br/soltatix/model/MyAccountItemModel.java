/*
 * Loads gather info in one of two forms chosen by the type argument, then subscribes to it. The
 * outcome is relayed to the caller's OnHttpCallBack as onSuccessful, onFail and onOver.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.contract.MyAccountItemContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 我的账户里面的支出收入
 */

public class MyAccountItemModel extends BaseModel implements MyAccountItemContract.Model {
    public MyAccountItemModel() {
        attachView();
    }

    @Override
    public void getGatherInfo(Map<String, String> names, final OnHttpCallBack context, int  type) {
        // Starts as null, but both branches assign it before addSubscription. Only type 1 selects
        // getGatherInfoEnd; any other value, for example 0 or 2, selects getGatherInfo.
        Observable<GatherInfoModelBean> gatherInfo=null;
         if (type==1){
             gatherInfo = apiStores.getGatherInfoEnd(names);
         }else {
             gatherInfo = apiStores.getGatherInfo(names);
         }

        addSubscription(gatherInfo, new ApiCallback<GatherInfoModelBean>() {
            @Override
            public void onSuccess(GatherInfoModelBean model) {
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
