/*
 * Declares the server endpoints the app calls, as a Retrofit interface whose methods each return
 * an RxJava Observable of the parsed response bean. Callers build a String map of request fields
 * (BusinessDataActivity starts one from GetMap.getMap and then adds its own keys) and hand it to a
 * presenter, which calls one of these methods. Every method except the last two sends that map as
 * a form-encoded body. upImg and upLmg send multipart bodies instead. Many endpoints share a
 * response type, so changing one bean changes how several endpoints are parsed.
 */
package com.br.soltatix;

import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.bean.BusinessDataModelBean;
import com.br.soltatix.bean.CityDataModelBean;
import com.br.soltatix.bean.FateDetialModelBean;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MenDianInfoMapModelBean;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.bean.MoreItemModelBean;
import com.br.soltatix.bean.MyDataModelBean;
import com.br.soltatix.bean.MyMerchantModelBean;
import com.br.soltatix.bean.MyMerchantNextModelBean;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.bean.MyProfitDayModelBean;
import com.br.soltatix.bean.MyProfitModelBean;
import com.br.soltatix.bean.NickNameModelBean;
import com.br.soltatix.bean.OrderModelBean;
import com.br.soltatix.bean.PayDataModelBean;
import com.br.soltatix.bean.RateModelBean;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.bean.TradeDataModelBean;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.br.soltatix.bean.UpgradeModelBean;
import com.br.soltatix.bean.entity.Account_Info;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.CodeData;
import com.br.soltatix.bean.entity.GetCodeSetPwdInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Retrofit 接口：每个方法都是表单 POST，路径就是方法名
 */
public interface ApiStores {

    /**
     * Interface fields are implicitly public static final, so this copies AppConfig.SERVER_HOST
     * once, when the interface is initialised; the relative paths below resolve against whatever
     * base URL the Retrofit instance is built with.
     */
    String API_SERVER_URL = AppConfig.SERVER_HOST;

    /**
     * Retrofit turns each map entry into one form field. A null map, or a null key or value in it,
     * makes Retrofit throw IllegalArgumentException when the call is built, before anything is
     * sent.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginTes> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMerchant")
    Observable<MerchantModelBean> getMerchant(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getUserBank")
    Observable<BankCardModelBean> getUserBank(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getBannerDataNew")
    Observable<BannerModelBean> getBannerDataNew(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getZfType")
    Observable<SelectChannelModelBean> getZfType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGatherInfo")
    Observable<GatherInfoModelBean> getGatherInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGatherInfoEnd")
    Observable<GatherInfoModelBean> getGatherInfoEnd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getOrder")
    Observable<OrderModelBean> getOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getZfb")
    Observable<BaseData> getZfb(@FieldMap Map<String, String> map);

    /**
     * The three profit-day variants differ only in path and all parse into MyProfitDayModelBean,
     * so the server must return the same shape for each of them.
     */
    @FormUrlEncoded
    @POST("getProfitDayData")
    Observable<MyProfitDayModelBean> getProfitDayData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getProfitDayData2")
    Observable<MyProfitDayModelBean> getProfitDayData2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getProfitDayData3")
    Observable<MyProfitDayModelBean> getProfitDayData3(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setMyDataSign")
    Observable<MyDataModelBean> setMyDataSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getBillData")
    Observable<BillModelBean> getBillData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMoreItem")
    Observable<MoreItemModelBean> getMoreItem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getBannerData")
    Observable<BannerModelBean> getBannerData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getLevel")
    Observable<UpdateSpreadModelBean> getLevel(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMyMerchant")
    Observable<MyMerchantModelBean> getMyMerchant(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changPwd")
    Observable<BaseData> changPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("checkPwd")
    Observable<BaseData> checkPwd(@FieldMap Map<String, String> map);

    /**
     * The getMoney family returns only the BaseData result, so callers can check just its code and
     * message, not any returned amounts.
     */
    @FormUrlEncoded
    @POST("getMoney1")
    Observable<BaseData> getMoney1(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMoney2")
    Observable<BaseData> getMoney2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMoney3")
    Observable<BaseData> getMoney3(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMoney")
    Observable<BaseData> getMoney(@FieldMap Map<String, String> map);

    /**
     * Unlike the other account steps, which parse into BaseData, the ID-card step parses into
     * GetCodeSetPwdInfo.
     */
    @FormUrlEncoded
    @POST("postIdCard")
    Observable<GetCodeSetPwdInfo> postIdCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("postCode")
    Observable<BaseData> postCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("postPwd")
    Observable<BaseData> postPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getCityData")
    Observable<CityDataModelBean> getCityData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getBankData")
    Observable<PayDataModelBean> getBankData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getCode2")
    Observable<BaseData> getCode2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("upData")
    Observable<BusinessDataModelBean> upData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getData")
    Observable<UpgradeModelBean> getData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getTradeData")
    Observable<TradeDataModelBean> getTradeData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMyProfitInfoData")
    Observable<MyProfitAllItemModelBean> getMyProfitInfoData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getAccountInfo")
    Observable<Account_Info> getAccountInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getProfitData")
    Observable<MyProfitModelBean> getProfitData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getFate")
    Observable<FateDetialModelBean> getFate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getRate")
    Observable<RateModelBean> getRate(@FieldMap Map<String, String> map);

    /**
     * getCode and getCode1 parse into CodeData, but getCode2 parses into BaseData, so choosing a
     * different code endpoint can also change which bean the caller receives.
     */
    @FormUrlEncoded
    @POST("getCode")
    Observable<CodeData> getCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getCode1")
    Observable<CodeData> getCode1(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("forgetPwd")
    Observable<BaseData> forgetPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getRegister")
    Observable<BaseData> getRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bindCard")
    Observable<BaseData> bindCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMyMerchantNext")
    Observable<MyMerchantNextModelBean> getMyMerchantNext(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getArticleLibData")
    Observable<ArticleLibModelBean> getArticleLibData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setSign")
    Observable<BaseData> setSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changWx")
    Observable<NickNameModelBean> changWx(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changNick")
    Observable<NickNameModelBean> changNick(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getStoreData")
    Observable<StoreMsgModelBean> getStoreData(@FieldMap Map<String, String> map);

    /**
     * getSearchFl reuses MyProfitAllItemModelBean from getMyProfitInfoData, so search results and
     * the profit detail list share one bean.
     */
    @FormUrlEncoded
    @POST("getSearchFl")
    Observable<MyProfitAllItemModelBean> getSearchFl(@FieldMap Map<String, String> map);

    /**
     * Both searches here parse into GatherInfoModelBean, the same bean as getGatherInfo and
     * getGatherInfoEnd.
     */
    @FormUrlEncoded
    @POST("getSearchFlTx")
    Observable<GatherInfoModelBean> getSearchFlTx(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getSearchSk")
    Observable<GatherInfoModelBean> getSearchSk(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getSearchZd")
    Observable<BillModelBean> getSearchZd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getLocationData")
    Observable<MenDianInfoMapModelBean> getLocationData(@FieldMap Map<String, String> map);

    /**
     * Each Part in the list already carries its own name and headers, so the annotation has no
     * name. An empty list would produce a multipart request with no parts.
     */
    @Multipart
    @POST("upImg")
    Observable<BaseData> upImg(@Part List<MultipartBody.Part> parts);

    /**
     * The map goes into the URL query string, not the body. The body holds only the single image
     * part, so fields that other endpoints send as form fields travel as query parameters here.
     */
    @Multipart
    @POST("upLmg")
    Observable<BaseData> upLmg(@QueryMap Map<String, String> map, @Part MultipartBody.Part img);
}
