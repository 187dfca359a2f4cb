// Stand-in for the push SDK: there is no push server, so nothing arrives by itself; alias and tags are kept locally and acknowledged with code 0 on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static boolean debug;
    private static boolean stopped;
    private static String registrationId = "";
    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            // The ID is made up locally once per process, eighteen hex characters cut from a
            // random UUID; the real SDK gets its registration ID from the push server, and no
            // ACTION_REGISTRATION_ID broadcast is sent by this stub.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        if (debug) {
            Log.d(TAG, "init, registration id " + registrationId);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void stopPush(Context context) {
        // Only a flag flips here, and nothing arrives in either state; the real SDK stops and
        // restarts its push service.
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /** A null alias or null tags leave the stored value unchanged; an empty one clears it. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, final TagAliasCallback callback) {
        final String resultAlias;
        final Set<String> resultTags;
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
            }
            resultAlias = alias;
            resultTags = tags;
        }
        if (debug) {
            Log.d(TAG, "alias " + resultAlias + ", tags " + resultTags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Success (code 0) is always reported; the real SDK can answer with nonzero
                    // error codes, for example when its server cannot be reached.
                    callback.gotResult(0, resultAlias, resultTags);
                }
            });
        }
    }
}
