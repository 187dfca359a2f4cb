/*
 * Stores small pieces of app state in private SharedPreferences, with one named file per concern,
 * and wraps a few Realm queries for push messages. Simple flags and strings are written as-is.
 * Model objects are turned into JSON with Gson and stored as a single string, then parsed back on
 * read. Every method first reopens its own file into the shared sp field and then uses it, so
 * calls do not depend on each other's order. The message methods and the account-record methods
 * take their file name from the username that getAccountInfo returns, so those entries are kept
 * apart per stored account.
 */
package com.br.soltatix.appconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.bean.entity.AD_Data;
import com.br.soltatix.bean.entity.Cash_Data;
import com.br.soltatix.bean.entity.DataInfo;
import com.br.soltatix.bean.entity.LeWallet_Data2;
import com.br.soltatix.bean.entity.PlatformData;
import com.br.soltatix.bean.entity.PushMessage;
import com.br.soltatix.bean.entity.PushMessageNew;
import com.br.soltatix.bean.entity.RateData;
import com.br.soltatix.broadcastreseiver.DBUtilsgzq;
import com.br.soltatix.broadcastreseiver.DBUtilsgzqNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SPConfig {

    /**
     * Lazily created singleton. The Context from the first getInstance call is kept for the life
     * of the process.
     */
    private static SPConfig instance;
    /**
     * Reassigned at the top of every method to whichever preferences file that method needs. It
     * holds no state that matters between calls.
     */
    private SharedPreferences sp;
    private Context context;

    public static String SP_SINA = "sp_sina";
    public static String SP_SINA_TOKEN = "sp_sina_toke";
    public static String SP_SINA_EXPIRES = "sp_sina_expires";
    public static String SP_SINA_UID = "sp_sina_uid";
    public static String SP_SINA_NAME = "sp_sina_name";
    public static String SP_LOADTIME = "load_time";

    private SPConfig(Context context) {
        this.context = context;
    }


    /**
     * Uses double-checked creation under the class lock. Once the instance exists, the context
     * argument of later calls is ignored.
     */
    public static SPConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SPConfig.class) {
                if (instance == null) {
                    synchronized (SPConfig.class) {
                        instance = new SPConfig(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 获取是否有店铺
     * return true有
     */
    public boolean isHaveShop() {
        // Mode 0 is Context.MODE_PRIVATE. If nothing was ever stored, this returns false.
        sp = context.getSharedPreferences("is_have_shop", 0);
        return sp.getBoolean("is_have_shop", false);
    }

    /**
     * @param isKeepPassword 保存是否记住密码的的值
     */
    public void setKeepPassword(boolean isKeepPassword) {
        sp = context.getSharedPreferences("is_keep_password", 0);
        sp.edit().putBoolean("is_keep_password", isKeepPassword).commit();
    }

    /**
     * @param isKeepPassword 保存是否记住密码的的值
     */
    public void setKeepPassword1(boolean isKeepPassword) {
        // Writes to its own file, is_keep_password1, but reuses the key name is_keep_password.
        // getKeepPassword1 reads the same pair, so this flag stays separate from
        // setKeepPassword's.
        sp = context.getSharedPreferences("is_keep_password1", 0);
        sp.edit().putBoolean("is_keep_password", isKeepPassword).commit();
    }

    public void saveOpenTime(String opentime) {
        // commit() writes to disk synchronously, so the value can be read back as soon as this
        // returns.
        sp = context.getSharedPreferences("open_time", 0);
        sp.edit().putString("open_time", opentime).commit();
    }

    public String getOpenTime() {
        sp = context.getSharedPreferences("open_time", 0);
        // Falls back to the string "0" when no open time has been saved.
        return sp.getString("open_time", "0");
    }

    public void saveAddr(String addr) {
        sp = context.getSharedPreferences("is_keep_addr", 0);
        sp.edit().putString("is_keep_addr", addr).commit();
    }

    public void saveLatLon(double lat, double lon, String address) {
        sp = context.getSharedPreferences("is_keep_latlon", 0);
        SharedPreferences.Editor editor = sp.edit();
        // The doubles are stored as strings by concatenation, so lat 12.5 is saved as "12.5". Each
        // put is committed on its own, and the final commit changes nothing further.
        editor.putString("is_keep_lat", lat + "").commit();
        editor.putString("is_keep_lon", lon + "").commit();
        editor.putString("is_keep_address", address).commit();
        editor.commit();
    }

    public HashMap<String, String> getLatLon() {
        HashMap<String, String> hashMap = new HashMap<>();
        sp = context.getSharedPreferences("is_keep_latlon", 0);
        // A coordinate that was never saved comes back as an empty string, not null. Callers must
        // parse the string back to a number themselves.
        hashMap.put("is_keep_lat", sp.getString("is_keep_lat", ""));
        hashMap.put("is_keep_lon", sp.getString("is_keep_lon", ""));
        hashMap.put("is_keep_address", sp.getString("is_keep_address", ""));
        return hashMap;
    }

    public String getAddr() {
        sp = context.getSharedPreferences("is_keep_addr", 0);
        return sp.getString("is_keep_addr", "");
    }

    /**
     * @return boolean  是否保存密码的返回的值
     */
    public boolean getKeepPassword() {
        // Defaults to false when the flag was never set.
        sp = context.getSharedPreferences("is_keep_password", 0);
        return sp.getBoolean("is_keep_password", false);
    }

    /**
     * @return boolean  是否保存密码的返回的值
     */
    public boolean getKeepPassword1() {
        sp = context.getSharedPreferences("is_keep_password1", 0);
        return sp.getBoolean("is_keep_password", false);
    }


    /**
     * @param username 保存用户名
     * @param password 保存密码
     */
    public void setAccountInfo(String username, String password) {

        // Both fields go into a single editor and are committed together. The username saved here
        // also names the per-account files used by the message and bank-account methods.
        sp = context.getSharedPreferences("account_info", 0);

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("username", username);
        edit.putString("password", password);
        edit.commit();
    }

    /**
     * @param username 保存用户名
     * @param password 保存密码
     */
    public void setAccountInfo1(String username, String password) {

        sp = context.getSharedPreferences("account_info1", 0);

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("username", username);
        edit.putString("password", password);
        edit.commit();
    }

    /**
     * @return hashMap 保存用户名  保存密码
     */
    public HashMap<String, String> getAccountInfo() {

        // Returns a new map on every call, with both keys always present. Missing values default
        // to empty strings.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        sp = context.getSharedPreferences("account_info", 0);
        hashMap.put("username", sp.getString("username", ""));
        hashMap.put("password", sp.getString("password", ""));
        return hashMap;
    }

    /**
     * @return hashMap 保存用户名  保存密码
     */
    public HashMap<String, String> getAccountInfo1() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        sp = context.getSharedPreferences("account_info1", 0);
        hashMap.put("username", sp.getString("username", ""));
        hashMap.put("password", sp.getString("password", ""));
        return hashMap;
    }


    /**
     * 保存用户信息
     */
    public void saveUserInfo(LoginTes.DataBean info) {
        // Serializes the whole DataBean as one JSON string under the user_info key of the
        // user_info file.
        Type type = new TypeToken<LoginTes.DataBean>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(info, type);
        sp = context.getSharedPreferences("user_info", 0);
        sp.edit().putString("user_info", json).commit();
    }

    /**
     * 保存平台信息
     */
    public void savePlatformInfo(PlatformData info) {
        Type type = new TypeToken<PlatformData>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(info, type);
        sp = context.getSharedPreferences("platform_info", 0);
        sp.edit().putString("platform_info", json).commit();
    }

    /**
     * 获取平台信息
     */
    public PlatformData getPlatformInfo(PlatformData info) {
        // The info argument plays no part in the result; the stored JSON alone is parsed.
        sp = context.getSharedPreferences("platform_info", 0);
        PlatformData bean = null;
        Type type = new TypeToken<PlatformData>() {
        }.getType();
        Gson gson = new Gson();
        String json = sp.getString("platform_info", "");
        // An empty or absent entry gives null rather than an empty object.
        if (!"".equals(json)) {
            bean = gson.fromJson(json, type);
        }
        return bean;
    }

    /**
     * 保存商户更新信息
     */
    public void saveUpdateMerInfo(DataInfo info) {
        // Saved under update_mer_info, where getUpdateMerInfo reads it back.
        Type type = new TypeToken<DataInfo>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(info, type);
        sp = context.getSharedPreferences("update_mer_info", 0);
        sp.edit().putString("update_mer_info", json).commit();
    }

    /**
     * 保存版本号和IMEI
     */
    public void saveVersionNameInfo(String versionName, String versionCode, String imei) {

        // Three values share one file and are committed together.
        sp = context.getSharedPreferences("version_name_and_iemi_info", 0);

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("versionname", versionName);
        edit.putString("versioncode", versionCode);
        edit.putString("imei", imei);
        edit.commit();
    }

    /**
     * 获取版本号
     */
    public HashMap<String, String> getVersionNameInfo() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        sp = context.getSharedPreferences("version_name_and_iemi_info", 0);
        hashMap.put("versionname", sp.getString("versionname", ""));
        hashMap.put("versioncode", sp.getString("versioncode", ""));
        hashMap.put("imei", sp.getString("imei", ""));
        return hashMap;
    }


    /**
     * 获取商户更新信息
     */
    public DataInfo getUpdateMerInfo() {
        // Returns null until saveUpdateMerInfo has stored something.
        sp = context.getSharedPreferences("update_mer_info", 0);
        DataInfo bean = null;
        Type type = new TypeToken<DataInfo>() {
        }.getType();
        Gson gson = new Gson();
        String json = sp.getString("update_mer_info", "");
        if (!"".equals(json)) {
            bean = gson.fromJson(json, type);
        }
        return bean;
    }


    /**
     * 获取用户信息
     */
    public LoginTes.DataBean getUserInfo() {
        // Returns null when nothing has been saved or after clearUserInfo has run.
        sp = context.getSharedPreferences("user_info", 0);
        LoginTes.DataBean bean = null;
        Type type = new TypeToken<LoginTes.DataBean>() {
        }.getType();
        Gson gson = new Gson();
        String json = sp.getString("user_info", "");
        if (!"".equals(json)) {
            bean = gson.fromJson(json, type);
        }
        return bean;
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // clear() removes every entry in the user_info file, not only the user_info key.
        sp = context.getSharedPreferences("user_info", 0);
        sp.edit().clear().commit();
    }

    public boolean isHaveCreateShop() {
        // A separate file and key from isHaveShop, and defaults to false.
        sp = context.getSharedPreferences("is_have_create_shop", 0);
        return sp.getBoolean("is_have_create_shop", false);
    }

    public void setIsHaveCreateShop(boolean flag) {
        sp = context.getSharedPreferences("is_have_create_shop", 0);
        sp.edit().putBoolean("is_have_create_shop", flag).commit();
    }

    /**
     * 保存费率的信息
     *
     * @param rateData
     */
    public void setLevelFree(RateData rateData) {
        // The JSON stays in the levelfree file until it is overwritten.
        Gson gson = new Gson();
        Type type = new TypeToken<RateData>() {
        }.getType();
        String json = gson.toJson(rateData, type);
        sp = context.getSharedPreferences("levelfree", 0);
        sp.edit().putString("levelfree", json).commit();
    }

    public RateData getLevelFree() {
        Gson gson = new Gson();
        Type type = new TypeToken<RateData>() {
        }.getType();
        RateData levelfree = null;
        sp = context.getSharedPreferences("levelfree", 0);
        // Unlike getUserInfo, this uses null as the default, so only a missing entry gives null.
        String json = sp.getString("levelfree", null);
        if (json != null) {
            levelfree = gson.fromJson(json, type);
        }
        return levelfree;
    }

    /**
     * 保存提现类型
     *
     * @param info
     */
    public void setCashType(
            Cash_Data info) {
        Gson gson = new Gson();
        Type type = new TypeToken<Cash_Data>() {
        }.getType();
        String json = gson.toJson(info, type);
        // The file name and key come from the AppSp constants, so changing those constants would
        // drop access to data already saved.
        sp = context.getSharedPreferences(AppSp.SP_CASH, 0);
        sp.edit().putString(AppSp.sp_cash, json).commit();
    }

    public Cash_Data getCashType() {
        Gson gson = new Gson();
        Type type = new TypeToken<Cash_Data>() {
        }.getType();
        Cash_Data info = null;
        sp = context.getSharedPreferences(AppSp.SP_CASH, 0);
        String json = sp.getString(AppSp.sp_cash, null);
        if (json != null) {
            info = gson.fromJson(json, type);
        }
        return info;
    }

    /**
     * 添加一条未读消息
     */
    public void addMessage(String message, String title, int ty, int no_id) {
        // Both the stored username, which selects the target file, and the current list of
        // messages are loaded before the new entry is built.
        HashMap<String, String> info = getAccountInfo();
        ArrayList<PushMessage> m = getMessage();
        if (m == null) {
            m = new ArrayList<>();
        }
        PushMessage pushMessage = new PushMessage();
        pushMessage.setContent(message);
        pushMessage.setRead(false);
        pushMessage.setTitle(title);
        pushMessage.setType(ty);
        pushMessage.setNo_id(no_id);

        // Ids are decimal strings. The first message gets "0"; after that, the id of the last list
        // element plus one is used. For example, if the last entry's id is "4", the new one gets
        // "5".
        if (m.size() == 0) {
            pushMessage.setIds("0");
        } else {
            // Integer.parseInt throws NumberFormatException if the last entry's id is not numeric.
            pushMessage.setIds((Integer.parseInt(m.get(m.size() - 1).getIds()) + 1) + "");
        }
        // Stored as Unix seconds in a string, because the millisecond clock is divided by 1000.
        pushMessage.setAddtime(System.currentTimeMillis() / 1000 + "");
        // The new message goes in at index 0, so the newest entry comes first in the saved JSON.
        m.add(0, pushMessage);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<PushMessage>>() {
        }.getType();
        // The file is named by the stored username, and the list is written under the
        // Constant.MESSAGE key.
        sp = context.getSharedPreferences(info.get("username"), 0);
        String json = gson.toJson(m, type);
        sp.edit().putString(Constant.MESSAGE, json).commit();
    }

    /**
     * 删除消息
     *
     * @param indexs
     */
    public void deleteMessage(ArrayList<Integer> indexs) {
        // Matches messages by their numeric id, not by position. Say indexs is [2, 5] and the
        // stored ids are "5", "3", "2": the entries "5" and "2" are removed, and "3" is written
        // back.
        HashMap<String, String> info = getAccountInfo();
        ArrayList<PushMessage> m = getMessage();
        ArrayList<PushMessage> m1 = new ArrayList<>();
        if (m != null) {
            // Collects matches first and removes them afterwards. Removing while looping through m
            // would shift the indices that the inner loop depends on.
            for (int j = 0; j < indexs.size(); j++) {
                for (int i = 0; i < m.size(); i++) {
                    if (Integer.parseInt(m.get(i).getIds()) == indexs.get(j)) {
                        m1.add(m.get(i));
                    }
                }
            }
            // removeAll uses PushMessage equality to decide which elements to remove.
            m.removeAll(m1);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PushMessage>>() {
            }.getType();
            sp = context.getSharedPreferences(info.get("username"), 0);
            String json = gson.toJson(m, type);
            sp.edit().putString(Constant.MESSAGE, json).commit();
        }
    }

    /**
     * 保存消息的已读未读状态
     */
    public void updateMessage(ArrayList<PushMessage> m) {
        // Overwrites the whole stored list with the given one. The caller must pass the complete
        // list, not only the messages that changed.
        HashMap<String, String> info = getAccountInfo();
        Gson gson = new Gson();
        // A TypeToken for ArrayList<PushMessage> keeps the element type in the JSON mapping, which
        // a raw ArrayList class would lose.
        Type type = new TypeToken<ArrayList<PushMessage>>() {
        }.getType();
        sp = context.getSharedPreferences(info.get("username"), 0);
        String json = gson.toJson(m, type);
        sp.edit().putString(Constant.MESSAGE, json).commit();
    }


    /**
     * 获取消息信息
     */
    public ArrayList<PushMessage> getMessage() {
        // Copies each result of DBUtilsgzq.chaUser() into a new ArrayList, so this returns an
        // empty list rather than null when there are no rows.
        ArrayList<PushMessage> m = new ArrayList<>();
        RealmResults<PushMessage> pushMessages = DBUtilsgzq.chaUser();
        PushMessage pushMessage = null;
        for (int i = 0; i < pushMessages.size(); i++) {
            pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        return m;
    }

    /**
     * 获取消息信息
     */
    public ArrayList<PushMessageNew> getMessageNew(int pushMessagetype) {
        // Same copying as getMessage, filtered through DBUtilsgzqNew.chaUser by the given message
        // type.
        ArrayList<PushMessageNew> m = new ArrayList<>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(pushMessagetype);
        PushMessageNew pushMessage = null;
        for (int i = 0; i < pushMessages.size(); i++) {
            pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        return m;
    }

    /**
     * 是否全部已读
     */
    public boolean isRead(int type) {
        // Stops at the first unread message and returns false. An empty list counts as all read
        // and gives true.
        boolean isRead = true;
        ArrayList<PushMessageNew> m = getMessageNew(type);
        if (m != null) {
            for (int j = 0; j < m.size(); j++) {
                PushMessageNew message = m.get(j);
                if (!message.isRead()) {
                    return false;
                }
            }
        }
        return isRead;

    }

    /**
     * 是否全部已读
     */
    public boolean isRead() {
        boolean isRead = true;
        // Reads the Realm results directly instead of copying them through getMessage; the rule is
        // the same: any unread message gives false.
        RealmResults<PushMessage> m = DBUtilsgzq.chaUser();
        if (m != null) {
            for (int j = 0; j < m.size(); j++) {
                PushMessage message = m.get(j);
                if (!message.isRead()) {
                    return false;
                }
            }
        }
        return isRead;
    }

    /**
     * 获取指定消息
     */
    public PushMessage getMessageByNoId(int no_id) {
        // Returns the first message whose no_id matches, or null when none does.
        PushMessage pushMessage = null;
        ArrayList<PushMessage> m = getMessage();
        if (m != null) {
            for (int i = 0; i < m.size(); i++) {
                PushMessage p = m.get(i);
                if (p.getNo_id() == no_id) {
                    pushMessage = p;
                    return pushMessage;
                }
            }
        }
        return pushMessage;
    }

    /**
     * 记录账号
     *
     * @param account
     */
    public void addAccount(String account) {
        // Records the account in a per-user file named by the username followed by "bank". The
        // account string is stored as both key and value.
        HashMap<String, String> info = getAccountInfo();
        sp = context.getSharedPreferences(info.get("username") + "bank", 0);
        sp.edit().putString(account, account).commit();
    }

    /**
     * 账号是否已记录
     */
    public boolean getAccount(String account) {
        // An account counts as recorded when the value under its own key equals the account
        // string. Any account that was never added reads back as an empty string instead.
        boolean isExist;
        HashMap<String, String> info = getAccountInfo();
        sp = context.getSharedPreferences(info.get("username") + "bank", 0);
        String s = sp.getString(account, "");
        isExist = s.equals(account);
        return isExist;
    }

    /**
     * 保存用户绑定的银行卡信息
     **/
    public void saveUserBank(BankCardModelBean.DataBean data) {
        // Serializes the bound card's DataBean into the sp_user_bank key of the SP_USERPAY_BANK
        // file.
        Gson gson = new Gson();
        Type type = new TypeToken<BankCardModelBean.DataBean>() {
        }.getType();
        String json = gson.toJson(data, type);
        Log.e("储存的信息", json.toString());

        sp = context.getSharedPreferences(AppSp.SP_USERPAY_BANK, 0);
        sp.edit().putString(AppSp.sp_user_bank, json).commit();
    }

    /**
     * 获取用户绑定的银行卡信息
     **/
    public BankCardModelBean.DataBean getUserBank() {
        Gson gson = new Gson();
        Type type = new TypeToken<BankCardModelBean.DataBean>() {
        }.getType();
        BankCardModelBean.DataBean info = null;
        // null is the default, so a card that was never saved gives null rather than an empty
        // object.
        sp = context.getSharedPreferences(AppSp.SP_USERPAY_BANK, 0);
        String json = sp.getString(AppSp.sp_user_bank, null);
        if (json != null) {
            info = gson.fromJson(json, type);
        }

        Log.e("取出的信息", String.valueOf(json));
        return info;
    }

    /**
     * 保存商户信息
     **/
    public void saveBNS_url(MerchantModelBean.DataBean coorpationData) {
        Gson gson = new Gson();
        Type type = new TypeToken<MerchantModelBean.DataBean>() {
        }.getType();
        String json = gson.toJson(coorpationData, type);
        // Stored in the bns_data file under the key of the same name, and read back by getBNS_url.
        sp = context.getSharedPreferences("bns_data", 0);
        sp.edit().putString("bns_data", json).commit();
    }

    /**
     * 获取商户信息
     **/
    public MerchantModelBean.DataBean getBNS_url() {
        Gson gson = new Gson();
        Type type = new TypeToken<MerchantModelBean.DataBean>() {
        }.getType();

        MerchantModelBean.DataBean coorpation_Data = null;
        sp = context.getSharedPreferences("bns_data", 0);
        String json = sp.getString("bns_data", null);
        if (json != null) {
            coorpation_Data = gson.fromJson(json, type);
        }
        return coorpation_Data;
    }

    /**
     * 保存Banner图
     **/
    public void saveBG_Data(BannerModelBean.DataBean ad_Data) {
        // Writes to the same ad_data2 file and key as saveAD_Data2. Whichever of the two ran last
        // is what getAD_Data2 parses as an AD_Data.
        Gson gson = new Gson();
        Type type = new TypeToken<BannerModelBean.DataBean>() {
        }.getType();
        String json = gson.toJson(ad_Data, type);
        sp = context.getSharedPreferences("ad_data2", 0);
        sp.edit().putString("ad_data2", json).commit();
    }

    /**
     * 保存Banner图
     **/
    public void saveAD_Data(BannerModelBean ad_Data) {
        Gson gson = new Gson();
        Type type = new TypeToken<BannerModelBean>() {
        }.getType();
        String json = gson.toJson(ad_Data, type);
        // The whole BannerModelBean is stored under ad_data, where getAD_Data and clearAD_Data act
        // on it.
        sp = context.getSharedPreferences("ad_data", 0);
        sp.edit().putString("ad_data", json).commit();
    }

    /**
     * 保存钱包信息
     **/
    public void saveLeWallet_Data(LeWallet_Data2 leWallet_data2) {
        Gson gson = new Gson();
        Type type = new TypeToken<LeWallet_Data2>() {
        }.getType();
        String json = gson.toJson(leWallet_data2, type);
        // Stored under lewallet_data, where getLeWallet_Data reads it back.
        sp = context.getSharedPreferences("lewallet_data", 0);
        sp.edit().putString("lewallet_data", json).commit();
    }

    /**
     * 保存广告信息
     **/
    public void saveAD_Data2(AD_Data ad_Data) {
        Gson gson = new Gson();
        Type type = new TypeToken<AD_Data>() {
        }.getType();
        String json = gson.toJson(ad_Data, type);
        sp = context.getSharedPreferences("ad_data2", 0);
        sp.edit().putString("ad_data2", json).commit();
    }

    /**
     * 读取钱包信息
     **/
    public LeWallet_Data2 getLeWallet_Data() {
        Gson gson = new Gson();
        Type type = new TypeToken<LeWallet_Data2>() {
        }.getType();

        LeWallet_Data2 leWallet_data2 = null;
        sp = context.getSharedPreferences("lewallet_data", 0);
        String json = sp.getString("lewallet_data", null);
        if (json != null) {
            leWallet_data2 = gson.fromJson(json, type);
        }
        return leWallet_data2;
    }

    /**
     * 读取获取banner图
     **/
    public BannerModelBean getAD_Data() {
        // Returns null when nothing has been saved or after clearAD_Data has run.
        Gson gson = new Gson();
        Type type = new TypeToken<BannerModelBean>() {
        }.getType();

        BannerModelBean ad_Data = null;
        sp = context.getSharedPreferences("ad_data", 0);
        String json = sp.getString("ad_data", null);
        if (json != null) {
            ad_Data = gson.fromJson(json, type);
        }
        return ad_Data;
    }


    /**
     * 读取广告信息
     **/
    public AD_Data getAD_Data2() {
        Gson gson = new Gson();
        Type type = new TypeToken<AD_Data>() {
        }.getType();

        AD_Data ad_Data = null;
        // Reads the entry shared by saveBG_Data and saveAD_Data2 and always parses it as an
        // AD_Data.
        sp = context.getSharedPreferences("ad_data2", 0);
        String json = sp.getString("ad_data2", null);
        if (json != null) {
            ad_Data = gson.fromJson(json, type);
        }

        return ad_Data;
    }

    public void clearAD_Data() {
        // Clears only the ad_data file; the ad_data2 entry is kept.
        sp = context.getSharedPreferences("ad_data", 0);
        sp.edit().clear().commit();
    }
}
