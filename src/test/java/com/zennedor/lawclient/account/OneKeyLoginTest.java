/*
 * Covers the one-key login and holds the login helpers the other account tests share. The SIM
 * number for the operator login comes from the system property lawclient.simNumber, which clearSim
 * removes after each test. Without it the one-key attempt fails. logIn ticks the agreement, starts
 * the operator page and taps its login button. logInAs wraps that for a fresh number, and
 * nextScreen, toast, confirm and clickText read what the app shows or started.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.mobile.auth.gatewayauth.AuthPageActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.utils.MD5Utils;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MainActivity;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.LoginActivity;
import com.zennedor.lawclient.http.HttpManager;
import com.zennedor.lawclient.activity.OneKeyLoginActivity;
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    /** Before the app is created, so that it reads the stand-in's address. */
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @After
    public void clearSim() {
        System.clearProperty("lawclient.simNumber");
    }

    /** The Me tab's profile button on a logged-out app asks to log in; confirming opens the one-key login. */
    static OneKeyLoginActivity fromLoginGate() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb6).performClick();
        settle(300);
        main.findViewById(R.id.btnInfo).performClick();
        confirm("您还未登录，是否登录?");
        // The intent must name OneKeyLoginActivity before it is built, so a wrong screen fails on
        // this assertion.
        Intent intent = nextScreen();
        assertEquals(OneKeyLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OneKeyLoginActivity.class, intent).setup().get();
    }

    @Test
    public void simTokenLogsInAndAsksForTheProfile() {
        // A fresh number gives a user with no profile yet, and the assertions below expect the app
        // to ask for one.
        String phone = newPhone("1390000");
        System.setProperty("lawclient.simNumber", phone);
        OneKeyLoginActivity login = fromLoginGate();
        settle(200);
        logIn(login);

        assertFalse(SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2()).isEmpty());
        String id = MyApp.instance.getUserBean().getId();
        assertEquals(phone, MyApp.instance.getUserBean().getAccount());
        // Fetches the user's info from the server with the stored token, which shows the token is
        // accepted and belongs to the same id.
        assertEquals(id, HttpManager.INSTANCE.request().userInfo().blockingFirst().getData().getEntity().getId());
        // The login also signs the NIM IM client in under the user's id.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(id, NimUIKit.getAccount());
        assertTrue(login.isFinishing());
        Intent profile = nextScreen();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, profile).setup().get();
        assertEquals("请先完善个人信息", toast());
        assertTrue(info.findViewById(R.id.btnHome).isShown());
    }

    @Test
    public void checksAgreementAndSim() {
        OneKeyLoginActivity login = fromLoginGate();
        // Without the ticked agreement, the tap only shows a toast and starts no screen.
        login.findViewById(R.id.btnLogin).performClick();
        settle(100);
        assertEquals("请先阅读并同意用户协议隐私政策", toast());
        assertEquals(null, nextScreen());

        ((CheckBox) login.findViewById(R.id.tvAgreement)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        settle(300);
        assertEquals("一键登录失败切换到其他登录方式", toast());
        assertEquals(null, nextScreen());
        login.findViewById(R.id.btnOtherLogin).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Ticks the box, taps one-key login and the operator page's login button. */
    static void logIn(OneKeyLoginActivity login) {
        ((CheckBox) login.findViewById(R.id.tvAgreement)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // The one-key button starts AuthPageActivity, the operator page. It is built from that
        // intent, and its login button is found by its text.
        Intent page = nextScreen();
        assertEquals(AuthPageActivity.class.getName(), page.getComponent().getClassName());
        AuthPageActivity auth = Robolectric.buildActivity(AuthPageActivity.class, page).setup().get();
        clickText(auth, "本机号码一键登录");
        settle(1500);
    }

    /** Logs a new user in through the one-key login with the given SIM number. */
    static void logInAs(String phone) {
        // The property is cleared straight after login so the SIM number reaches no later step.
        // Leftover intents are drained so callers start from an empty queue.
        System.setProperty("lawclient.simNumber", phone);
        logIn(start(OneKeyLoginActivity.class));
        System.clearProperty("lawclient.simNumber");
        while (next() != null) { }
    }

    /**
     * Appends four digits from the clock to the prefix. nanoTime/1000 is in microseconds, and %
     * 10000 with %04d keeps the last four digits, so 123456789 µs gives 6789. Each call site
     * passes its own seven-digit prefix, which gives eleven digits.
     */
    static String newPhone(String prefix) {
        return prefix + String.format("%04d", System.nanoTime() / 1000 % 10000);
    }

    /** The next screen the app started, passing over blankj's helper screen (its toasts and permissions). */
    static Intent nextScreen() {
        Intent i;
        // Loops while the next intent names a com.blankj. class. It stops at the first other
        // intent, or at null when none are left.
        while ((i = next()) != null && i.getComponent().getClassName().startsWith("com.blankj.")) { }
        return i;
    }

    /** The text of the latest toast, also when it is shown in its own view (blankj's ToastUtils). */
    static String toast() {
        return AppHarness.toast();
    }

    /** Taps the confirm button of the app's two-button alert, after checking its question. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((android.widget.TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvComplete).performClick();
    }

    /**
     * Taps the first view in the activity's window whose text matches text as findViewsWithText
     * matches it. With no match, found.get(0) throws IndexOutOfBoundsException.
     */
    static void clickText(android.app.Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
