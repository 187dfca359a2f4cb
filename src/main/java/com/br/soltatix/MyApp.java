/*
 * Sets up process-wide services once, when the process starts: it stores itself in the static
 * myApp for code that has no Context, makes Realm's default configuration use schema 1 with
 * CustomMigration, and initialises the image loader with its default settings. The Volley queue is
 * built on first request and then reused. The static flags are plain fields shared by every
 * screen, with no locking.
 */
package com.br.soltatix;

import android.app.Application;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.br.soltatix.broadcastreseiver.CustomMigration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 全局 Application：Volley 请求队列、Realm 数据库、图片加载器，以及几个全局标志
 */
public class MyApp extends Application {

    public static MyApp myApp;

    //登录后首页的弹框是否还要弹出
    public static boolean isDiglog = true;
    public static boolean isDiglog2 = true;

    //收益页是否需要刷新
    private static boolean isFreash = false;

    //消息是否都已读（控制小红点）
    private static boolean isRead = true;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        //数据库
        Realm.init(this);
        // Realm compares this version with the one stored in the database file and runs
        // CustomMigration to bring older files up to it. Any change to a Realm model needs a
        // higher version here and a matching step in the migration.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new CustomMigration())
                .build();
        Realm.setDefaultConfiguration(config);
        //图片加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public RequestQueue getRequestQueue() {
        // Built and started on the first call; later calls return the same running queue, which
        // caches responses in the "volley" folder under the app's cache directory.
        if (requestQueue == null) {
            //HttpURLConnection 协议栈（不用旧的 Apache HttpClient）
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public static boolean isFreash() {
        return isFreash;
    }

    public static void setFreash(boolean freash) {
        isFreash = freash;
    }

    public static boolean isRead() {
        return isRead;
    }

    public static void setRead(boolean read) {
        isRead = read;
    }
}
