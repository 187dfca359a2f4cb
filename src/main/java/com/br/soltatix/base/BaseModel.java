/*
 * Gives models the Retrofit API interface and one CompositeDisposable for their requests, so all
 * of them can be cancelled together.
 */
package com.br.soltatix.base;

import com.br.soltatix.ApiStores;
import com.br.soltatix.retrofit.AppClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

//每个Model继承它：拿到apiStores，请求都放进同一个CompositeDisposable，detachView时一起取消
public class BaseModel {
    /**
     * Null until attachView runs. Every request built from it needs attachView called first.
     */
    public ApiStores apiStores;
    private CompositeDisposable mCompositeDisposable;

    public void attachView() {
        // A new API proxy is made on each attach from the client's Retrofit instance.
        apiStores = AppClient.retrofit().create(ApiStores.class);
    }

    public void detachView() {
        onUnsubscribe();
    }

    //RXjava取消注册，以避免内存泄露
    public void onUnsubscribe() {
        // Disposing cancels every request added so far, and their callbacks no longer arrive.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    //请求在io线程，回调在主线程
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // After a dispose, a new container is made, so the model can send requests again after
        // detachView.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself. Being a Disposable, it can be stored and
        // cancelled with the rest.
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
