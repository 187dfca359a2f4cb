/*
 * Builds the common parameter map sent with requests. When SPConfig holds a stored login, the map
 * carries the access token, user id, channel id, OS label and device IMEI. Without a login it
 * carries only the OS label, the channel id and the isLxPro flag.
 */
package com.br.soltatix.utils;

import android.content.Context;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.LoginTes;
import com.example.xlib.utils.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本公用map
 */
public class GetMap {
    /**
     * 基本公用map
     * usid 用户ID
     * pfid 渠道类型
     * os系统及版本
     * machine_code 机器码
     *
     */
    public static Map<String, String> getMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        LoginTes.DataBean loginData = SPConfig.getInstance(context).getUserInfo();
        // A null result means no login is stored.
        if (loginData != null) {
            map.put("access_token", loginData.getAccess_token());
            // If getProfile() returns null, this line throws.
            map.put("usid", loginData.getProfile().getId());
            map.put("pfid", AppConfig.PFID);
            // No separator is added: version name "x" gives "Androidx".
            map.put("os", "Android" + ApplicationUtil.getLocalVersionName(context));
            map.put("machine_code", ApplicationUtil.getIMEI(context));
            // For a logged-in user, isLxPro is added only when PFID is "72"; without a login it is
            // added for every PFID.
            if (AppConfig.PFID.equals("72")) {
                    // The flag is "new" when the app_name resource equals this exact string, and
                    // "old" otherwise.
                    if(context.getResources().getString(R.string.app_name).equals("乐享钱包商务版"))
                        map.put("isLxPro","new");
                    else
                        map.put("isLxPro","old");
            }
        } else {
            map.put("os", "Android" + ApplicationUtil.getLocalVersionName(context));
            map.put("pfid", AppConfig.PFID);
            if(context.getResources().getString(R.string.app_name).equals("乐享钱包商务版"))
                map.put("isLxPro","new");
            else
                map.put("isLxPro","old");
        }
        return map;
    }
}
