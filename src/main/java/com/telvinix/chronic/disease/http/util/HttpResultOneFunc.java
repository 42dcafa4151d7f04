/*
 * Identity mapping that lets a raw response pass through the same Rx pipeline as the unwrapped
 * ones.
 */
package com.telvinix.chronic.disease.http.util;

import rx.functions.Func1;

/**
 * 原样返回结果，由调用方自己判断 state/status。
 */
public class HttpResultOneFunc<T> implements Func1<T, T> {

    @Override
    public T call(T t) {
        return t;
    }
}
