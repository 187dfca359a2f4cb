/*
 * Issues four independent requests: city data, bank data, a code request and an upload of data.
 * Every method follows one pattern. It asks the inherited apiStores for an Observable built from
 * the caller's parameter map, registers it with addSubscription, and relays the ApiCallback events
 * to the caller's OnHttpCallBack as onSuccessful, onFail and onOver. No fields are kept, so the
 * four calls do not depend on one another.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.BusinessDataModelBean;
import com.br.soltatix.bean.CityDataModelBean;
import com.br.soltatix.bean.PayDataModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.BusinessDataContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 商家资料
 */

public class BusinessDataModel extends BaseModel implements BusinessDataContract.Model {
    /**
     * Calls the inherited attachView() once at construction, ahead of any request.
     */
    public BusinessDataModel() {
        attachView();
    }

    @Override
    public void getCityData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<CityDataModelBean> cityData = apiStores.getCityData(names);
        addSubscription(cityData, new ApiCallback<CityDataModelBean>() {
            @Override
            public void onSuccess(CityDataModelBean model) {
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
    public void getBankData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<PayDataModelBean> bankData = apiStores.getBankData(names);
        addSubscription(bankData, new ApiCallback<PayDataModelBean>() {
            @Override
            public void onSuccess(PayDataModelBean model) {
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
    public void getCode(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> code = apiStores.getCode2(names);

        addSubscription(code, new ApiCallback<BaseData>() {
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

    @Override
    public void upData(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BusinessDataModelBean> upData = apiStores.upData(names);
        addSubscription(upData, new ApiCallback<BusinessDataModelBean>() {
            @Override
            public void onSuccess(BusinessDataModelBean model) {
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
