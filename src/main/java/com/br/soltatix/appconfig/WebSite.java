/*
 * Builds every server endpoint from one prefix. Each constant only differs by the action name
 * after "a=", and no request is made here.
 */
package com.br.soltatix.appconfig;

/**
 * 接口地址：都在 AppConfig.SERVER_HOST 下，以 api.php?a=名称 区分，后面可以再用 & 接参数
 */
public class WebSite {

    /**
     * The prefix is the server host followed by the php entry point and an open "a=" parameter.
     * For example, LoginUrl becomes the host plus "api.php?a=LoginUrl".
     */
    private static final String API = AppConfig.SERVER_HOST + "api.php?a=";

    /**
     * Each string is built once, when the class is first used, so it keeps the host value from
     * that moment.
     */
    public static final String AccountUrl_New = API + "AccountUrl_New";
    public static final String BANK_UR = API + "BANK_UR";
    public static final String CashListUrl = API + "CashListUrl";
    /**
     * The action sent is exactly the text after the prefix, case included. DELETE_CENTER_DOC_URL
     * sends "a=DELETE_CENTER_DOC_URL".
     */
    public static final String DELETE_CENTER_DOC_URL = API + "DELETE_CENTER_DOC_URL";
    public static final String Del_Bank_url = API + "Del_Bank_url";
    public static final String GET_DAY_PROFIT = API + "GET_DAY_PROFIT";
    public static final String GET_INTEGRAL_SR = API + "GET_INTEGRAL_SR";
    public static final String GET_INTEGRAL_ZC = API + "GET_INTEGRAL_ZC";
    public static final String GET_My_Products_Url = API + "GET_My_Products_Url";
    public static final String GET_SHOP_DAY_PROFIT = API + "GET_SHOP_DAY_PROFIT";
    public static final String GET_SOLIT_LIST = API + "GET_SOLIT_LIST";
    public static final String GET_ShopOrder_updataShopLogo_Url = API + "GET_ShopOrder_updataShopLogo_Url";
    public static final String GET_ShopOrder_updateShopSetting_Url = API + "GET_ShopOrder_updateShopSetting_Url";
    /**
     * Renaming a field does not change the request. Only editing its string changes the action the
     * server receives.
     */
    public static final String GET_Shop_Orders_Url = API + "GET_Shop_Orders_Url";
    public static final String GET_Shop_addAddress_Url = API + "GET_Shop_addAddress_Url";
    public static final String GET_Shop_addresses_Url = API + "GET_Shop_addresses_Url";
    public static final String GET_Shop_coupons_Url = API + "GET_Shop_coupons_Url";
    public static final String GET_Shop_deleteAddress_Url = API + "GET_Shop_deleteAddress_Url";
    public static final String GET_Shop_updateAddress_Url = API + "GET_Shop_updateAddress_Url";
    public static final String GET_Sy_Banner_Url = API + "GET_Sy_Banner_Url";
    public static final String GET_Sy_Goods_More_Url = API + "GET_Sy_Goods_More_Url";
    public static final String GET_Sy_Goods_Url = API + "GET_Sy_Goods_Url";
    public static final String GET_Sy_indexType_Url = API + "GET_Sy_indexType_Url";
    public static final String GetUpChannel_URL = API + "GetUpChannel_URL";
    public static final String Get_Alipay_Type_Url = API + "Get_Alipay_Type_Url";
    /**
     * Names with an "_Url" or "_url" ending keep that ending in the action sent, as in
     * "a=Get_Bank_url".
     */
    public static final String Get_Bank_Wap_WeiXin = API + "Get_Bank_Wap_WeiXin";
    public static final String Get_Bank_url = API + "Get_Bank_url";
    public static final String Get_City_List_Url = API + "Get_City_List_Url";
    public static final String Get_City_Url = API + "Get_City_Url";
    public static final String Get_Search_Bank_Url = API + "Get_Search_Bank_Url";
    public static final String Get_WeChatLeShuaPay_Url = API + "Get_WeChatLeShuaPay_Url";
    public static final String Get_WeChatPay_Url = API + "Get_WeChatPay_Url";
    public static final String Get_ZMXY_CHECK_URL = API + "Get_ZMXY_CHECK_URL";
    public static final String Get_ZMXY_URL = API + "Get_ZMXY_URL";
    public static final String Get_leshuapay_Url = API + "Get_leshuapay_Url";
    public static final String IMPROVE_INFORMATION = API + "IMPROVE_INFORMATION";
    /**
     * IMPROVE_INFORMATION and IMPROVE_INFORMATION_New are separate actions, because the "_New"
     * suffix is part of the name sent.
     */
    public static final String IMPROVE_INFORMATION_New = API + "IMPROVE_INFORMATION_New";
    public static final String LoginUrl = API + "LoginUrl";
    public static final String Modify_Url = API + "Modify_Url";
    public static final String POST_CENTER_DOC_DOWNLOAD = API + "POST_CENTER_DOC_DOWNLOAD";
    public static final String POST_CENTER_DOC_PIC = API + "POST_CENTER_DOC_PIC";
    public static final String Pay_Order_URL = API + "Pay_Order_URL";
    public static final String Register = API + "Register";
    public static final String SENDCODE_URL = API + "SENDCODE_URL";
    public static final String SUMAPAY_URL = API + "SUMAPAY_URL";
    public static final String SmsUrl = API + "SmsUrl";
    /**
     * UpdateUrl, UploadFileUrl and User_UpdateUrl differ only by their action text.
     */
    public static final String UpdateUrl = API + "UpdateUrl";
    public static final String UploadFileUrl = API + "UploadFileUrl";
    public static final String UploadMerFileUrl = API + "UploadMerFileUrl";
    public static final String Upload_Img_Url = API + "Upload_Img_Url";
    public static final String User_UpdateUrl = API + "User_UpdateUrl";
    public static final String WX_QR_URL = API + "WX_QR_URL";
    /**
     * Every endpoint shares the same prefix, so a change of host or entry point only needs
     * changing in one place.
     */
    public static final String putMerJinJian_URL = API + "putMerJinJian_URL";
}
