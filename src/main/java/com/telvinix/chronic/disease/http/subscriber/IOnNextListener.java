/*
 * Callback that receives each item a ProgressSubscriber is given.
 */
package com.telvinix.chronic.disease.http.subscriber;

public interface IOnNextListener<T> {
    void onNext(T t);
}
