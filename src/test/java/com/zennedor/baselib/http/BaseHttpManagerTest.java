/*
 * Checks the shared request layer against a MockWebServer. Each test enqueues one response and
 * sends the call through HttpRequest.send, with a subscriber that records success or failure. The
 * test then pumps the main looper until that subscriber answers. setUp points the base URL at the
 * server and stores a token. Headers, token clearing, broadcast actions and failure messages are
 * then read back from the recorded request, the preferences and Robolectric's broadcast list.
 */
package com.zennedor.baselib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennedor.baselib.TestApp;
import com.zennedor.baselib.bean.ResultBean;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.update.update_app.UpdateAppBean;
import com.zennedor.baselib.utils.MD5Utils;
import com.zennedor.baselib.utils.SharePreUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The request rules of every backend call: signed headers, status broadcasts and error messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseHttpManagerTest {
    private static final String TOKEN = Constance.TOKEN.getV2();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set after start, which picks the port; every call below goes to this server.
        IHttpUrl.INSTANCE.setBASE_URL(server.url("/").toString());
        SharePreUser.INSTANCE.saveString(TOKEN, "tok-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void headersCarryTokenTimestampAndSign() throws Exception {
        // request() with no map signs only the timestamp: sign is the MD5 of the MD5 of the
        // timestamp followed by "ccys".
        send(IHttpManager.INSTANCE.request().getAppUpdateInfo("app/check", Collections.emptyMap()), ok());
        RecordedRequest req = server.takeRequest();
        String ts = req.getHeader("timestamp");
        assertEquals("tok-1", req.getHeader("token"));
        assertEquals(MD5Utils.INSTANCE.encode(MD5Utils.INSTANCE.encode(ts + "ccys")), req.getHeader("sign"));

        // An empty map is not the same as no map: the token still goes out, but no sign header
        // does.
        send(IHttpManager.INSTANCE.request(new HashMap<>()).getAppUpdateInfo("app/check", Collections.emptyMap()), ok());
        req = server.takeRequest();
        assertEquals("tok-1", req.getHeader("token"));
        assertNull(req.getHeader("sign"));

        // Added as b then a, yet the expected sign starts with "a=1&b=2": parameters are sorted by
        // key, joined as key=value with &, and placed before the inner hash.
        HashMap<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        send(IHttpManager.INSTANCE.request(params).getAppUpdateInfo("app/check", params), ok());
        req = server.takeRequest();
        ts = req.getHeader("timestamp");
        assertEquals(MD5Utils.INSTANCE.encode("a=1&b=2" + MD5Utils.INSTANCE.encode(ts + "ccys")), req.getHeader("sign"));
    }

    @Test
    public void unauthorizedClearsTheTokenAndBroadcasts() {
        // A second stored value shows which preferences a 401 clears.
        SharePreUser.INSTANCE.saveString("range", "2");
        Result r = send(IHttpManager.INSTANCE.request().getAppUpdateInfo("app/check", Collections.emptyMap()),
                new MockResponse().setResponseCode(401));
        // A plain 401 fails with no message, empties only the token, keeps range and sends one
        // action_http_401 broadcast.
        assertTrue(r.failed);
        assertNull(r.msg);
        assertEquals("", SharePreUser.INSTANCE.getString(TOKEN));
        assertEquals("2", SharePreUser.INSTANCE.getString("range"));
        assertEquals(List.of("action_http_401"), broadcasts());

        // a filtered URL clears all the user's data instead, without the broadcast
        SharePreUser.INSTANCE.saveString(TOKEN, "tok-2");
        // A manager whose filter list holds app/account/, which the login path below contains.
        BaseHttpManager filtering = new BaseHttpManager() {
            @Override public HttpLoggingInterceptor.Level level() { return HttpLoggingInterceptor.Level.NONE; }
            @Override public List<String> filterUrls() { return new ArrayList<>(List.of("app/account/")); }
        };
        send(filtering.retrofit2(IHttpService.class, null).getAppUpdateInfo("app/account/login", Collections.emptyMap()),
                new MockResponse().setResponseCode(401));
        // For the filtered URL both values are cleared. The broadcast list, which keeps every
        // broadcast of this test, still holds only the first 401.
        assertEquals("", SharePreUser.INSTANCE.getString(TOKEN));
        assertEquals("", SharePreUser.INSTANCE.getString("range"));
        assertEquals(List.of("action_http_401"), broadcasts());
    }

    @Test
    public void errorsBroadcastAndMapToMessages() {
        assertEquals(HttpConstants.FAIL.getV2(), fail(409));
        assertEquals(List.of("action_http_409"), broadcasts());
        // A 404 is reported under the 502 broadcast action, as the list below shows, though its
        // message differs from the 502 one.
        assertEquals(HttpConstants.FAIL_502.getV2(), fail(502));
        assertEquals(HttpConstants.FAIL_404.getV2(), fail(404));
        assertEquals(List.of("action_http_409", "action_http_502", "action_http_502"), broadcasts());
        assertEquals(HttpConstants.FAIL_500.getV2(), fail(500));
        assertEquals(HttpConstants.FAIL_400.getV2(), fail(400));
        // A JSON array where an object is expected gives the parse-error message.
        assertEquals(HttpConstants.FAIL_JSON_PARSE_ERROR.getV2(), request(new MockResponse().setBody("[1]")).msg);
        // A connection dropped before any response maps to the timeout message.
        assertEquals(HttpConstants.FAIL_TIMEOUT.getV2(),
                request(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).msg);
    }

    private String fail(int code) {
        return request(new MockResponse().setResponseCode(code)).msg;
    }

    private Result request(MockResponse response) {
        return send(IHttpManager.INSTANCE.request().getAppUpdateInfo("app/check", Collections.emptyMap()), response);
    }

    private static MockResponse ok() {
        return new MockResponse().setBody("{\"code\":200,\"success\":true,\"message\":\"ok\",\"data\":{\"update\":\"No\"}}");
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Robolectric keeps every broadcast sent during the test, in order, so these lists grow
        // from one assert to the next.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) actions.add(i.getAction());
        return actions;
    }

    private static class Result {
        /**
         * done is written last in each callback, after the fields the caller reads, and is the
         * flag the wait loop polls.
         */
        volatile boolean done;
        boolean failed;
        String msg;
        ResultBean<UpdateAppBean> bean;
    }

    /** Sends the call as the app does and runs the main looper until the subscriber has an answer. */
    private Result send(Observable<ResultBean<UpdateAppBean>> call, MockResponse response) {
        server.enqueue(response);
        Result r = new Result();
        HttpRequest.INSTANCE.send(call, new BaseObservableSubscriber<ResultBean<UpdateAppBean>>() {
            @Override public void onSuccess(ResultBean<UpdateAppBean> t) {
                r.bean = t;
                r.done = true;
            }

            @Override public void onFailed(String msg) {
                r.failed = true;
                r.msg = msg;
                r.done = true;
            }
        });
        // Waits at most ten seconds. Each round runs what is queued on the main looper, so a
        // callback posted there can set done, then sleeps briefly so the request's other threads
        // can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!r.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with "no answer" if neither callback ran in time.
        assertTrue("no answer", r.done);
        return r;
    }
}
