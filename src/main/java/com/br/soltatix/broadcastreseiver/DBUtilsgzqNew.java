/*
 * Applies the same Realm helpers to PushMessageNew rows, which also carry a message type.
 * chaUser() returns all of the stored account's messages newest first, and chaUser(type) narrows
 * that to one type. shan(type) and upData(id, type) work on that narrower set, so clearing one
 * type leaves the account's other types in place.
 */
package com.br.soltatix.broadcastreseiver;

import com.br.soltatix.MyApp;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.entity.PushMessageNew;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/*
 * 操作数据库的工具类
 */
public final class DBUtilsgzqNew {
    /*
    * 增加
    */
    public static void zeng(final PushMessageNew m) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(m);
            }
        });
    }

    /*
    * 删除全部
    */
    public static void shan(int type) {
        //获取当前用户该类型的所有消息
        RealmResults<PushMessageNew> results = chaUser(type);
        //开始操作
        Realm realm = Realm.getDefaultInstance();
        // The write transaction opens after the query; deleting from the results outside one would
        // throw, and only the current account's rows of the given type are removed.
        realm.beginTransaction();
        //删除所有数据
        results.deleteAllFromRealm();
        //提交事务
        realm.commitTransaction();
    }


    /*
    * 到数据库设置为key：read,value：true
    */
    public static void upData(final String id, final int type) {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Both ids and type must match; findFirst returns null when no row matches, so the
                // message has to be stored already.
                realm.where(PushMessageNew.class).equalTo("ids", id).equalTo("type", type).findFirst().setRead(true);
            }
        });
    }

    /*
    * 查询
    */
    public static RealmResults<PushMessageNew> chaUser() {
        //本地账户信息
        String username = SPConfig.getInstance(MyApp.myApp).getAccountInfo().get("username");
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PushMessageNew> userList = realm.where(PushMessageNew.class).equalTo("username", username).findAll();
        userList = userList.sort("addtime", Sort.DESCENDING);
        return userList;
    }

    /**
     * Used by shan: for example, type 3 with stored account "u" yields only that account's type-3
     * rows, newest addtime first.
     */
    public static RealmResults<PushMessageNew> chaUser(int type) {
        //本地账户信息
        String username = SPConfig.getInstance(MyApp.myApp).getAccountInfo().get("username");
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PushMessageNew> userList = realm.where(PushMessageNew.class).equalTo("username", username).equalTo("type", type).findAll();
        return userList.sort("addtime", Sort.DESCENDING);
    }
}
