/*
 * Robolectric tests of the SMS-code login reached from the one-key login's other-login link.
 * getCode opens the captcha dialog and answers it by calling the app's JavaScript interface on the
 * dialog's WebView, then lets the code request finish; WechatLoginTest reuses it for the bind
 * screen. codeLogsIn checks the filled code, the 60-second resend countdown, the saved token and
 * the follow-up profile screen. formChecks walks the form's checks in the order the screen applies
 * them.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.utils.MJavascriptInterface;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.LoginActivity;
import com.zennedor.lawclient.activity.OneKeyLoginActivity;
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /** The one-key login's "other login" link. */
    private static LoginActivity open() {
        OneKeyLoginActivity oneKey = AppHarness.start(OneKeyLoginActivity.class);
        oneKey.findViewById(R.id.btnOtherLogin).performClick();
        // The link click only records the intent; the login screen is built from it.
        return Robolectric.buildActivity(LoginActivity.class, OneKeyLoginTest.nextScreen()).setup().get();
    }

    /** Asks for a code: the captcha page answers through the app's JavaScript interface. */
    static void getCode(android.app.Activity screen, int button) {
        screen.findViewById(button).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("https://ip.lawapp.example/verify/", shadowOf(web).getLastLoadedUrl());
        ((MJavascriptInterface) shadowOf(web).getJavascriptInterface("android")).getVerifyResult("captcha-passed");
        settle(1500);
    }

    @Test
    public void codeLogsIn() {
        // The suffix runs from 1000 to 9999 for a non-negative nanoTime (remainder 123 gives
        // 1123), making an 11-digit number that is new on each run.
        String phone = "1370000" + (System.nanoTime() % 9000 + 1000);
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.editTel)).setText(phone);
        getCode(login, R.id.tvGetCode);
        // The code request fills the code field, so the test never types one.
        String code = ((EditText) login.findViewById(R.id.editCode)).getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
        TextView button = login.findViewById(R.id.tvGetCode);
        assertFalse(button.isEnabled());
        // "5\d s" accepts 50s to 59s, so the countdown must have started and not yet dropped below
        // 50.
        assertTrue(button.getText().toString().matches("5\\ds"));
        // Moving the clock on 60 s runs the countdown out and restores the original label.
        AppHarness.advance(60_000);
        assertEquals("获取验证码", button.getText().toString());

        ((CheckBox) login.findViewById(R.id.cbStatus)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        settle(1500);
        assertFalse(SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2()).isEmpty());
        assertEquals(phone, MyApp.instance.getUserBean().getAccount());
        Intent after;
        // Skips the other started screens until the profile screen's intent, or stops when none
        // are left.
        while ((after = next()) != null && !after.getComponent().getClassName().equals(PersonalInfoActivity.class.getName())) { }
        assertEquals("autoadd", after.getStringExtra("form"));
    }

    @Test
    public void formChecks() {
        LoginActivity login = open();
        // The agreement box is checked before anything else: with both fields empty, the first
        // complaint is the agreement.
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请阅读并同意协议", OneKeyLoginTest.toast());
        ((CheckBox) login.findViewById(R.id.cbStatus)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入手机号", OneKeyLoginTest.toast());
        ((EditText) login.findViewById(R.id.editTel)).setText("12345");
        // The phone format is checked when a code is requested; "12345" fails it.
        login.findViewById(R.id.tvGetCode).performClick();
        assertEquals("请输入正确的手机号", OneKeyLoginTest.toast());
        ((EditText) login.findViewById(R.id.editTel)).setText("13800001111");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入验证码", OneKeyLoginTest.toast());
    }
}
