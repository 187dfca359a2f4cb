/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.br.soltatix;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送权限
     */
    public static final java.lang.String JPUSH_MESSAGE = "com.br.soltatix.permission.JPUSH_MESSAGE";
  }
}
