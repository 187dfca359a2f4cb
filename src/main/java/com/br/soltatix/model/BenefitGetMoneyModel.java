/*
 * Sends five kinds of request: a password check, a money request in one of four variants, an ID
 * card post, a code post and a password post. Each method asks the inherited apiStores for an
 * Observable built from the caller's parameter map. It hands that Observable to addSubscription
 * with an ApiCallback that relays success, failure and finish to the caller's OnHttpCallBack as
 * onSuccessful, onFail and onOver. The class declares no fields, so it imposes no order on these
 * calls; any sequencing is left to the caller.
 */
package com.br.soltatix.model;

import com.br.soltatix.base.BaseModel;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.GetCodeSetPwdInfo;
import com.br.soltatix.contract.BenefitGetMoneyContract;
import com.br.soltatix.retrofit.ApiCallback;

import io.reactivex.Observable;

import java.util.Map;

public class BenefitGetMoneyModel extends BaseModel implements BenefitGetMoneyContract.Model {
    /**
     * attachView() from BaseModel runs once here, before any of the request methods can be used.
     */
    public BenefitGetMoneyModel() {
        attachView();
    }

    @Override
    public void checkPwd(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> observable= apiStores.checkPwd(names);

        addSubscription(observable,new ApiCallback<BaseData>() {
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
    public void getMoney(Map<String, String> names, final OnHttpCallBack context, int type) {
        // Starts as null, but every branch below assigns it, so it is never left unset when
        // addSubscription is reached.
        Observable<BaseData> observable = null;
        if (type==1){
            observable = apiStores.getMoney1(names);
        }else if (type==2){
            observable = apiStores.getMoney2(names);
        }else if (type==3){
            observable = apiStores.getMoney3(names);
        }else {
            // Any type other than 1, 2 or 3, such as 0 or a negative value, falls through to the
            // plain getMoney endpoint; for example type 2 uses getMoney2 and type 5 uses getMoney.
            observable= apiStores.getMoney(names);
        }
        addSubscription(observable,new ApiCallback<BaseData>() {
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
    public void postIdCard(Map<String, String> names, final OnHttpCallBack context) {
        // Unlike the other requests here, the response is parsed as GetCodeSetPwdInfo rather than
        // BaseData, and that object is what reaches onSuccessful.
        Observable<GetCodeSetPwdInfo> observable= apiStores.postIdCard(names);

        addSubscription(observable,new ApiCallback<GetCodeSetPwdInfo>() {
            @Override
            public void onSuccess(GetCodeSetPwdInfo model) {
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
    public void postCode(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> observable= apiStores.postCode(names);

        addSubscription(observable,new ApiCallback<BaseData>() {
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
    public void postPwd(Map<String, String> names, final OnHttpCallBack context) {
        Observable<BaseData> observable= apiStores.postPwd(names);

        addSubscription(observable,new ApiCallback<BaseData>() {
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
