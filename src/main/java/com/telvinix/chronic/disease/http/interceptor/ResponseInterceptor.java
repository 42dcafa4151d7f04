/*
 * OkHttp interceptor that forwards each request down the chain and checks the reply before the
 * caller sees it. A null response raises NetworkException. A 200 reply has its whole body
 * buffered, logged, and rejected with ServerException if empty. Any other status that carries a
 * message is closed and raised as NetworkException. A reply that passes is returned unchanged, so
 * later stages can still read the full body.
 */
package com.telvinix.chronic.disease.http.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.telvinix.chronic.disease.http.exception.retrofitexception.NetworkException;
import com.telvinix.chronic.disease.http.exception.retrofitexception.ServerException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public final class ResponseInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public ResponseInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                throw e;
            } else {
                throw e;
            }
        }

        if (response == null) {
            throw new NetworkException("网络异常");
        }
        if (response.code() == 200) {
            BufferedSource source = response.body().source();
            // Asking for Long.MAX_VALUE bytes makes the source load the entire body into its
            // buffer, so the log below shows the complete payload and not just the first chunk.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // Reading from a clone leaves the buffered bytes in place; reading the buffer itself
            // would consume them and hand the caller an empty body.
            String body = buffer.clone().readString(UTF8);
            Log.e("====baseResult=====>", "=========>" + body);
            if (TextUtils.isEmpty(body)) {
                throw new ServerException(response);
            }
        } else {
            if (response.message() != null) {
                // The response is closed before throwing because the caller never gets it and so
                // could not release the connection.
                response.close();
                throw new NetworkException(response.message());
            }
        }
        return response;
    }
}
