/*
 * Adapts an RxJava observer to three callbacks: each emitted item goes to onSuccess, an error
 * becomes a message for onFailure, and onFinish runs once the stream ends either way.
 */
package com.br.soltatix.retrofit;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * Retrofit 请求的回调：结果原样交给 onSuccess（code 由调用者判断），出错交给 onFailure，最后都调 onFinish
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            msg = httpException.getMessage();
            // 504, and 502 or 404, get fixed user-facing texts; any other HTTP code keeps the
            // exception's own message.
            if (code == 504) {
                msg = "网络不给力";
            } else if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
        } else {
            msg = e.getMessage();
        }
        onFailure(msg);
        // onFinish follows onFailure here, just as it ends onComplete, so callers can stop loading
        // indicators in one place.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
