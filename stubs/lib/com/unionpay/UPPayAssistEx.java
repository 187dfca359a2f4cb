// Stand-in for the bank-card payment plugin: billing only; no plugin is installed, so a payment never starts.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /** What startPay answers when the payment plugin is missing (the callers compare it with -1). */
    public static final int PLUGIN_NOT_INSTALLED = -1;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_INSTALLED;
    }

    /** There is no plugin to install; answers false. */
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
