// Stand-in for the image picker's result subscriber: the app's onEvent gets the picked image(s).
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handler failed", e);
    }

    @Override
    public void onComplete() {
    }
}
