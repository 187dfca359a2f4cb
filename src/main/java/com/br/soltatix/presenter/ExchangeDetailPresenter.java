/*
 * Loads trade data for an exchange-detail view through an ExchangeDetailModel: getTradeData shows
 * loading, hands the map to the model, and relays a TradeDataModelBean or an error message to the
 * view, hiding loading in every callback.
 */
package com.br.soltatix.presenter;

import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.OnHttpCallBack;
import com.br.soltatix.bean.TradeDataModelBean;
import com.br.soltatix.contract.ExchangeDetailContract;
import com.br.soltatix.model.ExchangeDetailModel;

import java.util.Map;

public class ExchangeDetailPresenter extends BasePresenter<ExchangeDetailContract.View> implements ExchangeDetailContract.Presenter{

    /**
     * Created with the presenter and registered with the view in the constructor; getTradeData is
     * the only method that uses it.
     */
    private ExchangeDetailModel mMainModel = new ExchangeDetailModel();

    public ExchangeDetailPresenter(ExchangeDetailContract.View view) {
        attachView(view, mMainModel);
    }

    @Override
    public void getTradeData(Map<String, String> names) {

        mvpView.showLoading();
        mMainModel.getTradeData(names, new OnHttpCallBack<TradeDataModelBean>() {
            @Override
            public void onSuccessful(TradeDataModelBean o) {
                // The view receives the data before loading is hidden, so it updates while the
                // loading state is still shown.
                mvpView.getTradeDataSuccess(o);
                mvpView.hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                mvpView.getTradeDataFail(errorMsg);
                mvpView.hideLoading();
            }

            @Override
            public void onOver() {
                mvpView.hideLoading();
            }
        });
    }
}
