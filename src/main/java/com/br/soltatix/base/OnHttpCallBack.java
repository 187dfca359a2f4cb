/*
 * Defines request callbacks: a typed success result, a failure message, completion.
 */
package com.br.soltatix.base;

//公共调接口回调
public interface OnHttpCallBack<T> {
    void onSuccessful(T t);
    void onFail(String msg);
    void onOver();
}
