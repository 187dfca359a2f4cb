/*
 * Static helpers over the Realm default instance for PushMessage rows. chaUser selects the stored
 * account's messages newest first, zeng inserts or overwrites one, upData marks one as read, and
 * shan deletes everything chaUser returns. The account name is read from SPConfig on each call, so
 * results follow whichever account is stored at that moment.
 */
package com.br.soltatix.broadcastreseiver;

import com.br.soltatix.MyApp;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.entity.PushMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/*
 * 操作数据库的工具类
 */
public final class DBUtilsgzq {
    /*
    * 增加
    */
    public static void zeng(final PushMessage m) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate overwrites a stored row that has the same primary key
                // instead of adding a second one; executeTransaction commits when this returns and
                // rolls back if it throws.
                realm.copyToRealmOrUpdate(m);
            }
        });
    }

    /*
    * 删除全部
    */
    public static void shan() {
        //获取当前用户的所有消息
        RealmResults<PushMessage> results = chaUser();
        //开始操作
        Realm realm = Realm.getDefaultInstance();
        // deleteAllFromRealm must run inside a write transaction; the results were queried just
        // before on this thread's default instance, which is the instance this transaction covers.
        realm.beginTransaction();

        //删除所有数据
        results.deleteAllFromRealm();
        //提交事务
        realm.commitTransaction();
    }


    /*
    * 到数据库设置为key：read,value：true
    */
    public static void upData(final String id) {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(PushMessage.class).equalTo("ids", id).findFirst().setRead(true);
            }
        });
    }

    /*
    * 查询
    */
    public static RealmResults<PushMessage> chaUser() {
        //本地账户信息
        String username = SPConfig.getInstance(MyApp.myApp).getAccountInfo().get("username");
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PushMessage> userList = realm.where(PushMessage.class).equalTo("username", username).findAll();
        return userList.sort("addtime", Sort.DESCENDING);
    }

}
