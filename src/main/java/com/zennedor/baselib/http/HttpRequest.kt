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
     */
    fun <T> send(observable: Observable<T>, subscriber: BaseObservableSubscriber<T>) {
        // The upstream is subscribed on the io scheduler. Callbacks and dialog changes then run on
        // the Android main thread.
        observable.compose {
                upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .doOnSubscribe { }
            .observeOn(AndroidSchedulers.mainThread())
        }.subscribe(subscriber)
    }
}
