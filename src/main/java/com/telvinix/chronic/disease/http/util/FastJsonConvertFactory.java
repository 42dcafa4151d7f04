/*
 * Supplies Retrofit with a response converter for every declared return type. The converter reads
 * the body as text and hands it, together with the full generic Type, to fastjson.
 */
package com.telvinix.chronic.disease.http.util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 fastjson 把响应体解析成接口声明的类型（包括 BaseResult<List<X>> 这样的泛型）。
 */
public class FastJsonConvertFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Passing the Type rather than a raw class keeps its type arguments for
                    // parsing. A parse error propagates out of convert.
                    return JSON.parseObject(value.string(), type);
                } finally {
                    // Closing in finally releases the body even when reading or parsing throws.
                    value.close();
                }
            }
        };
    }
}
