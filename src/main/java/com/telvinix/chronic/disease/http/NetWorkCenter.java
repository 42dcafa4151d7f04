/*
 * Builds Retrofit API proxies on top of one OkHttp builder that the whole process shares. Each
 * getApi call first stores the context. It then lets initInterceptor add body logging once, in
 * debuggable DEBUG builds, and set the connect timeout. Last, it builds a fresh client whose TLS
 * uses the platform's default trust store through SSLSocketFactoryCompat. The context must be set
 * before initInterceptor runs, because that method reads the application flags from it.
 */
package com.telvinix.chronic.disease.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.telvinix.chronic.disease.http.constant.NetDefine;
import com.telvinix.chronic.disease.http.exception.retrofitexception.NetworkException;
import com.telvinix.chronic.disease.http.util.FastJsonConvertFactory;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求初始化类
 */

public class NetWorkCenter  {

    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Shared by every client built here, so the interceptor and timeout applied earlier carry over
     * into each later build.
     */
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * initInterceptor and getClient are synchronized on the class, so their changes to the shared
     * builder never interleave with each other.
     */
    public static <T> T getApi(Context context,Class<T> apiClass) {
        NetWorkCenter.mContext = context;
        initInterceptor();
        // Retrofit tries converters in the order they are added, so the scalars converter takes
        // String and primitive bodies before FastJson sees them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetDefine.BaseUrl)
                .client(genericClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new FastJsonConvertFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(apiClass);

    }


    /**
     * Always passes null, so getClient builds a new client from the shared builder on every call.
     */
    static OkHttpClient genericClient() {
        return getClient(null);
    }

    private synchronized static void initInterceptor() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("ResultTest", message);
            }
        });
        // BODY logs request and response lines, headers and bodies, all under the Log.e tag above.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Bodies carry codes and tokens: logged only with DEBUG in a debuggable build, and added once
        if (NetDefine.DEBUG && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                && builder.interceptors().isEmpty()) {
            builder.addInterceptor(loggingInterceptor);
        }
        // Re-applied on every call; setting the same ten seconds again leaves the builder as it
        // was.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

    }

    /**
     * 得到OKHttpClient对象
     */
    private synchronized static OkHttpClient getClient(OkHttpClient client) {
        if (client == null) {

            final X509TrustManager trustManager;
            final SSLSocketFactory sslSocketFactory;
            try {
                // 使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                // A null KeyStore selects the system default CA store; the first manager is cast
                // to X509, and any failure here is caught below.
                trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                sslSocketFactory = new SSLSocketFactoryCompat(trustManager);
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (Exception e) {
                // Trust-setup failures surface as the unchecked NetworkException, carrying the
                // original message.
                throw new NetworkException(e.getMessage());
            }
            client = builder.build();
        }
        return client;
    }
}
