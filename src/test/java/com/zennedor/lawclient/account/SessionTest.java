/*
 * Robolectric tests of how the app reacts when a session or the backend goes bad. One test plants
 * a token the server rejects and expects a forced logout: the token is cleared, the user bean is
 * dropped, IM is logged out and the one-key login screen opens. The other points the app at a
 * local server that answers every request with 502 and expects the error screen. Both read the
 * started screens with screens(), which drains OneKeyLoginTest.nextScreen.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.sun.net.httpserver.HttpServer;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.http.IHttpUrl;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MainActivity;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.activity.LoginActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /** A login screen of an earlier test in this JVM stays registered; the forced logout skips its screens then. */
    @Before
    public void noLoginScreen() {
        LoginActivity.Companion.setInstance(null);
    }

    /** The screens the app started, latest first. */
    private static String screens() {
        StringBuilder out = new StringBuilder();
        // Drains every pending intent and keeps the bare class name, e.g.
        // ".activity.OneKeyLoginActivity" becomes "OneKeyLoginActivity"; the leading space lets
        // callers match with startsWith.
        for (Intent i; (i = OneKeyLoginTest.nextScreen()) != null; ) out.append(' ').append(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return out.toString();
    }

    @Test
    public void expiredTokenLogsOutToTheOneKeyLogin() {
        OneKeyLoginTest.logInAs(OneKeyLoginTest.newPhone("1300000"));
        // Overwrites the saved token, so MainActivity's first request carries a token the server
        // refuses.
        SharePreUser.INSTANCE.saveString(Constance.TOKEN.getV2(), "expired");
        AppHarness.start(MainActivity.class);
        settle(1500);
        assertEquals("您登录身份已过期，请重新登录", OneKeyLoginTest.toast());
        assertTrue(SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2()).isEmpty());
        assertNull(MyApp.instance.getUserBean());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        String screens = screens();
        assertTrue(screens, screens.startsWith(" OneKeyLoginActivity MainActivity"));
    }

    @Test
    public void badGatewayOpensTheErrorScreen() throws Exception {
        // Port 0 lets the system pick a free loopback port; the handler answers 502 with length
        // -1, meaning no body.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", ex -> {
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        gateway.start();
        String base = IHttpUrl.INSTANCE.getBASE_URL();
        IHttpUrl.INSTANCE.setBASE_URL("http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        try {
            AppHarness.start(com.zennedor.lawclient.activity.WelcomeActivity.class);
                settle(1500);
        } finally {
            // Restored in finally so later tests in the same JVM reach the stub server again even
            // if the start fails.
            IHttpUrl.INSTANCE.setBASE_URL(base);
            gateway.stop(0);
        }
        String screens = screens();
        assertTrue(screens, screens.startsWith(" ErrorActivity"));
    }
}
