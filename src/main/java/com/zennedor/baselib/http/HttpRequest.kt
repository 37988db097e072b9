package com.zennedor.baselib.http

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @Describe : 网络请求发送类
 */
object HttpRequest {

    /**
     * 网络请求发送
     * The subscriber's type may differ from the observable's only in nullability or mutability,
     * which is the same type at run time.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> send(observable: Observable<T>, subscriber: BaseObservableSubscriber<*>) {
        // The upstream is subscribed on the io scheduler. Callbacks and dialog changes then run on
        // the Android main thread.
        observable.compose {
                upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .doOnSubscribe { }
            .observeOn(AndroidSchedulers.mainThread())
        }.subscribe(subscriber as BaseObservableSubscriber<T>)
    }
}
