/*
 * Unwraps the response envelope inside an Rx map step, so subscribers receive only the payload. A
 * thrown ApiException travels to the subscriber's onError.
 */
package com.telvinix.chronic.disease.http.util;

import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.exception.retrofitexception.ApiException;

import rx.functions.Func1;

/**
 * 取出 BaseResult 的 data；state 不为 1 时抛出带服务器 msg 的 ApiException。
 */
public class HttpResultFunc<T> implements Func1<BaseResult<T>, T> {

    @Override
    public T call(BaseResult<T> result) {
        if (result.getState() != 1) {
            // A null msg becomes empty text, so the exception message is never null.
            throw new ApiException(result.getMsg() == null ? "" : result.getMsg());
        }
        return result.getData();
    }
}
