/*
 * Singleton that holds the test for a successful response code.
 */
package com.br.soltatix.utils;

/**
 * 控制处理公共状态码
 */
public class GetMsgCodeUtil {
    private GetMsgCodeUtil() {
    }

    /**
     * The Holder class is loaded only on the first call, so the instance is created lazily, and
     * JVM class initialization makes that creation thread-safe.
     */
    public static final GetMsgCodeUtil getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final GetMsgCodeUtil INSTANCE = new GetMsgCodeUtil();
    }

    /**
     * 成功为TRUE
     *
     * @param code -->状态码
     */
    public boolean isSucceed(String code) {
        // Only the exact string "10000" counts as success; a null code throws
        // NullPointerException.
        if (code.equals("10000")) {
            return true;
        } else {
            return false;
        }
    }
}
