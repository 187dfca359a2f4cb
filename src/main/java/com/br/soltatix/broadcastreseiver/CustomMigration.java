/*
 * Realm migration hook: a step from schema version 0 to 1 only writes a log line and changes no
 * stored schema; any other step does nothing.
 */
package com.br.soltatix.broadcastreseiver;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * 自定义迁移类，唯一的作用就是管理版本的迁移问题
 */

public class CustomMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        //通过检查版本号进行迁移
        if (oldVersion == 0 && newVersion == 1) {
            Log.e("2222","KK"+(oldVersion + 1));
        }
    }
}
