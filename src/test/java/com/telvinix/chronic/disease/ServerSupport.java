package com.telvinix.chronic.disease;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Subscriber;
import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server once for the whole run, points the app at it, and waits for answers
 * by idling the main looper.
 */
public final class ServerSupport {

    private static ApiServer server;

    private ServerSupport() {
    }

    /** The running stand-in server; the first call starts it and sets chronic.api.url. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chronic.api.url", server.url());
        }
        return server;
    }

    /**
     * Starts the server and forgets what an earlier test left in the app's preferences and in
     * TestBean, as a fresh start of the app does.
     */
    public static ApiServer freshApp() {
        ApiServer s = server();
        PreferencesHelper.clearData();
        TestBean.getTestBean().setFlag(0);
        TestBean.getTestBean().setActivity(null);
        return s;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user does, then lets the main looper run what the tap posted. */
    public static void click(android.view.View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run for the given time of the app's clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The address Glide was asked to load into the image view. */
    public static Object glideModel(View image) throws Exception {
        Object request = image.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** What the stand-in server serves at the upload address that the image view loads. */
    public static byte[] servedPicture(View image) throws Exception {
        String url = (String) glideModel(image);
        assertTrue(url, url.startsWith(server.url() + "upload/"));
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Waits for the next started screen of that class, skipping others. */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Logs in through the app's own requests (code, login, auto-login) and stores the login as
     * LoginActivity does.
     */
    public static LoginBean login(String phone) {
        server();
        HttpHelperUser api = HttpHelperUser.getInstance(RuntimeEnvironment.getApplication());
        final Object[] got = new Object[1];
        api.sendMsg(new Result<BaseResult>(got), HttpRequestParams.sendMsg(phone));
        waitUntil(() -> got[0] != null);
        got[0] = null;
        api.login(new Result<BaseResult<LoginBean>>(got), HttpRequestParams.login(phone, server.lastCode(phone)));
        waitUntil(() -> got[0] != null);
        PreferencesHelper.setInfo("accesstoken", ((BaseResult<LoginBean>) got[0]).getData().getAccesstoken());
        PreferencesHelper.setInfo("phone", phone);
        got[0] = null;
        api.autoLogin(new Result<LoginBean>(got), HttpRequestParams.autoLogin());
        waitUntil(() -> got[0] != null);
        LoginBean bean = (LoginBean) got[0];
        PreferencesHelper.setInfo("token", bean.getToken());
        PreferencesHelper.setInfo("accesstoken", bean.getAccesstoken());
        PreferencesHelper.setInfo("uid", bean.getId() + "");
        PreferencesHelper.setInfo("loginInfo", JSON.toJSONString(bean));
        PreferencesHelper.setInfo("isfirstLogin", false);
        return bean;
    }

    /** A subscriber that keeps the answer, or the error, in got[0]. */
    public static class Result<T> extends Subscriber<T> {
        private final Object[] got;

        public Result(Object[] got) {
            this.got = got;
        }

        @Override
        public void onNext(T t) {
            got[0] = t;
        }

        @Override
        public void onError(Throwable e) {
            got[0] = e;
        }

        @Override
        public void onCompleted() {
        }
    }
}
