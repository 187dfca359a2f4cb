/*
 * Checks that a string is an 11-digit mobile number; checkPhone combines the length test and the
 * pattern test and shows a short toast when either one fails.
 */
package com.br.soltatix.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CheckPhoneNumUtil {

    /** 验证手机号码 */
    public static boolean checkPhone(Context mContext, String phoneval) {
        boolean isok = true;
        // The length check runs first, and it calls isEmpty, so a null phoneval throws before the
        // null guard in isMobileNO is reached.
        if (!(isMatchLength(phoneval, 11) && isMobileNO(phoneval))) {
            isok = false;
            Toast.makeText(mContext, "\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
        }
        return isok;
    }

    /** 验证指定的字符串长度 */
    public static boolean isMatchLength(String str, int length) {
        // An empty string returns false; null throws NullPointerException.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /** 验证手机号码（11 位，以 13、15、18 开头） */
    public static boolean isMobileNO(String mobileNums) {
        String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是9个0-9的数字
        // TextUtils.isEmpty covers both null and "", so this method returns false for them instead
        // of throwing. matches() requires the whole string to fit the pattern.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }
}
