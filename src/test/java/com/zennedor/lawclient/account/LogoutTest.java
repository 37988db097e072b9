/*
 * Checks both ways out of a session from the profile screen, logging out and deleting the account,
 * and that each leaves the same state. Each test logs in a fresh number, confirms the app's dialog
 * and runs assertLoggedOut. That helper reads the stored token, the app's user, the push
 * preferences, the IM status and the next screen. Deleting the account first shows a warning page,
 * and the old token is then put back to prove the server no longer accepts it.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.OneKeyLoginActivity;
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity;
import com.zennedor.lawclient.activity.v3.UnregUserActivity;
import com.zennedor.lawclient.http.HttpManager;

import org.junit.BeforeClass;
import retrofit2.HttpException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /** Token, user, push alias and tags and the IM session are gone, and the one-key login is open. */
    private static void assertLoggedOut() {
        assertTrue(SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2()).isEmpty());
        assertNull(MyApp.instance.getUserBean());
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getSharedPreferences("stub_jpush", Context.MODE_PRIVATE).contains("alias"));
        assertFalse(app.getSharedPreferences("stub_jpush", Context.MODE_PRIVATE).contains("tags"));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // nextScreen passes over the blankj helper screens, so this is the first app screen the
        // logout started.
        assertEquals(OneKeyLoginActivity.class.getName(), OneKeyLoginTest.nextScreen().getComponent().getClassName());
    }

    @Test
    public void logOut() {
        OneKeyLoginTest.logInAs(OneKeyLoginTest.newPhone("1320000"));
        PersonalInfoActivity info = ProfileTest.openProfile();
        info.findViewById(R.id.clLogout).performClick();
        OneKeyLoginTest.confirm("确定退出登录？");
        // Settling lets the logout calls finish before the state is checked.
        settle(300);
        assertTrue(info.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void deleteAccount() {
        OneKeyLoginTest.logInAs(OneKeyLoginTest.newPhone("1310000"));
        // The token is kept before deletion so it can be restored afterwards.
        String token = SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2());
        PersonalInfoActivity info = ProfileTest.openProfile();
        info.findViewById(R.id.clUnregUser).performClick();
        UnregUserActivity unreg = Robolectric.buildActivity(UnregUserActivity.class, OneKeyLoginTest.nextScreen()).setup().get();
        settle(1000);
        WebView web = unreg.findViewById(R.id.webView);
        // The unregister screen must load HTML with the deletion warning before its button is
        // used.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注销后账户信息将被删除且无法恢复"));
        unreg.findViewById(R.id.btnUnreg).performClick();
        OneKeyLoginTest.confirm("确认注销账户？");
        settle(1500);
        assertTrue(unreg.isFinishing());
        assertLoggedOut();

        // Restoring the old token and asking for the user's info must fail with HTTP 401, which
        // shows the server dropped the token along with the account. blockingFirst rethrows the
        // unchecked HttpException, so the catch sees it directly, and fail() runs only if the call
        // succeeded.
        SharePreUser.INSTANCE.saveString(Constance.TOKEN.getV2(), token);
        try {
            HttpManager.INSTANCE.request().userInfo().blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }
}
