/*
 * Drives HttpHelperUser's send-code, login, register, auto-login and upload requests against the
 * ApiServer that ServerSupport.freshApp starts, with preferences cleared before each test. Each
 * request gets a ServerSupport.Result that writes its answer or its error into the shared got
 * slot. await idles the main looper until that slot fills, then empties it so the next request in
 * the same test can be told apart. The server's lastCode returns the code it issued, so tests can
 * send both right and wrong codes.
 */
package com.telvinix.chronic.disease.http;

import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.exception.retrofitexception.ApiException;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.ui.bean.RegisterBean;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import stubserver.ApiServer;

import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The network layer against the stand-in server, through the app's own HttpHelperUser. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperUserTest {

    private ApiServer server;
    private HttpHelperUser api;
    /**
     * One slot is shared by every request in a test, so await must clear it between requests;
     * otherwise the second wait would return at once with the first answer.
     */
    private final Object[] got = new Object[1];

    @Before
    public void setUp() {
        server = ServerSupport.freshApp();
        api = HttpHelperUser.getInstance(RuntimeEnvironment.getApplication());
    }

    private Object await() {
        waitUntil(() -> got[0] != null);
        Object result = got[0];
        got[0] = null;
        return result;
    }

    @Test
    public void sentCodeLogsIn() {
        String phone = "13900000101";
        api.sendMsg(new ServerSupport.Result<BaseResult>(got), HttpRequestParams.sendMsg(phone));
        // The server reports success as state 1; the refused login further down comes back with
        // state 0.
        assertEquals(1, ((BaseResult) await()).getState());
        String code = server.lastCode(phone);
        assertNotNull(code);

        api.login(new ServerSupport.Result<BaseResult<LoginBean>>(got), HttpRequestParams.login(phone, code));
        BaseResult<LoginBean> result = (BaseResult<LoginBean>) await();
        assertEquals(1, result.getState());
        assertFalse(result.getData().getToken().isEmpty());
        assertFalse(result.getData().getAccesstoken().isEmpty());
        // Scans everything logged through android.util.Log during the test, so neither the code
        // nor the access token may appear in any log message.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains(code) || line.msg.contains(result.getData().getAccesstoken()));
        }
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        String phone = "13900000102";
        api.sendMsg(new ServerSupport.Result<BaseResult>(got), HttpRequestParams.sendMsg(phone));
        await();
        // Picks a code that differs from the issued one: 0000, unless the server issued 0000, in
        // which case 1111.
        String wrong = server.lastCode(phone).equals("0000") ? "1111" : "0000";

        api.register(new ServerSupport.Result<RegisterBean>(got), HttpRequestParams.register(phone, wrong));
        Object answer = await();
        // register reports a refusal through onError as an ApiException. login below delivers the
        // same refusal as a normal BaseResult with state 0 and the same server message.
        assertTrue(answer instanceof ApiException);
        assertFalse(((ApiException) answer).getMessage().isEmpty());

        api.login(new ServerSupport.Result<BaseResult<LoginBean>>(got), HttpRequestParams.login(phone, wrong));
        BaseResult<LoginBean> login = (BaseResult<LoginBean>) await();
        assertEquals(0, login.getState());
        assertEquals(((ApiException) answer).getMessage(), login.getMsg());
    }

    @Test
    public void autoLoginUsesTheStoredPhoneAndAccessToken() {
        LoginBean first = ServerSupport.login("13900000103");

        api.autoLogin(new ServerSupport.Result<LoginBean>(got), HttpRequestParams.autoLogin());
        LoginBean again = (LoginBean) await();
        assertEquals(first.getId(), again.getId());

        // Changing only the stored access token makes auto-login fail, because autoLogin() builds
        // its parameters from preferences at the moment it is called.
        PreferencesHelper.setInfo("accesstoken", "not-the-token");
        api.autoLogin(new ServerSupport.Result<LoginBean>(got), HttpRequestParams.autoLogin());
        assertTrue(await() instanceof ApiException);
    }

    @Test
    public void uploadedFileComesBackUnderItsStoredName() throws Exception {
        File file = File.createTempFile("head", ".png");
        // Seven known bytes; the download must return them exactly.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);

        api.uploadFile(new ServerSupport.Result<List<UploadBean>>(got), file);
        List<UploadBean> stored = (List<UploadBean>) await();
        String name = stored.get(0).getName();
        assertFalse(name.isEmpty());
        try (InputStream in = new URL(server.url() + "upload/" + name).openStream()) {
            byte[] back = new byte[bytes.length];
            // A single read must return all seven bytes, so a shorter stored file fails here.
            assertEquals(bytes.length, in.read(back));
            assertArrayEquals(bytes, back);
        }
    }
}
