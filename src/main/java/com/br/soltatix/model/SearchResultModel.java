package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.contract.SearchResultContract;
import com.br.soltatix.retrofit.ApiCallback;

import java.util.Map;

/**
 * Model for the search screens; each method targets one endpoint and one response bean.
 */
public class SearchResultModel extends BaseModel implements SearchResultContract.Model {

    /**
     * attachView runs here so that apiStores is ready before any search call.
     */
    public SearchResultModel() {
        attachView();
    }

    @Override
    public void getSearchFl(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getSearchFl(names), new ApiCallback<MyProfitAllItemModelBean>() {
            @Override
            public void onSuccess(MyProfitAllItemModelBean model) {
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
    public void getSearchFlTx(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getSearchFlTx(names), new ApiCallback<GatherInfoModelBean>() {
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

    @Override
    public void getSearchSk(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getSearchSk(names), new ApiCallback<GatherInfoModelBean>() {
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

    @Override
    public void getSearchZd(Map<String, String> names, final OnHttpCallBack context) {
        addSubscription(apiStores.getSearchZd(names), new ApiCallback<BillModelBean>() {
            @Override
            public void onSuccess(BillModelBean model) {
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
