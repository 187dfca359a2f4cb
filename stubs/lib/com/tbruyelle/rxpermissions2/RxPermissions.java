// Stand-in for the Rx permissions helper: answers from Android's current permission state (no request dialog).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    // 全部已授予时发出 true，否则 false
    public Observable<Boolean> request(final String... permissions) {
        // Only checks current grants and shows no dialog, while RxPermissions first asks the user
        // for ungranted ones.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
