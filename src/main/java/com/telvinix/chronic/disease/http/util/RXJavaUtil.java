/*
 * Subscribes s to o after moving the source's work onto the io scheduler and its callbacks onto
 * the Android main thread, so s may update views directly.
 */
package com.telvinix.chronic.disease.http.util;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。
 */
public class RXJavaUtil {

    public static <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
}
