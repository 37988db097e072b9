/*
 * Robolectric tests of WeChat login from the one-key login screen. The system property
 * lawclient.wechatAccount supplies the WeChat account; when it is absent, the button only shows
 * the not-installed toast and starts no screen. With a new account, the app asks for a phone on
 * BindTelActivity with the WeChat id in "thirdId". Binding logs the user in, closes both login
 * screens and stores the id on the user. clearWechat runs after each test so the property never
 * leaks into the next one.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.utils.ActivityManager;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MainActivity;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.OneKeyLoginActivity;
import com.zennedor.lawclient.activity.v5.BindTelActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @After
    public void clearWechat() {
        System.clearProperty("lawclient.wechatAccount");
    }

    @Test
    public void newWechatIdBindsAPhoneAndLandsOnTheTabs() {
        String wx = "wx-" + System.nanoTime(), phone = OneKeyLoginTest.newPhone("1360000");
        System.setProperty("lawclient.wechatAccount", wx);
        // Empties the app's tracked screens so that only the main and login screens created below
        // are in play when finishing is checked.
        ActivityManager.INSTANCE.delAllActivity();
        MainActivity main = AppHarness.start(MainActivity.class);
        OneKeyLoginActivity login = AppHarness.start(OneKeyLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.tvAgreement)).setChecked(true);
        login.findViewById(R.id.btnWxLogin).performClick();
        settle(1500);
        Intent intent = OneKeyLoginTest.nextScreen();
        assertEquals(BindTelActivity.class.getName(), intent.getComponent().getClassName());
        // The WeChat id travels to the bind screen as the "thirdId" extra and is later saved under
        // the same key on the user.
        assertEquals(wx, intent.getStringExtra("thirdId"));

        BindTelActivity bind = Robolectric.buildActivity(BindTelActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.etInputTel)).setText(phone);
        SmsLoginTest.getCode(bind, R.id.btnSend);
        bind.findViewById(R.id.btnLogin).performClick();
        settle(1500);
        assertFalse(SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2()).isEmpty());
        assertEquals(phone, MyApp.instance.getUserBean().getAccount());
        // After binding, both login screens close and the tabs screen started first stays open.
        assertTrue(login.isFinishing() && bind.isFinishing() && !main.isFinishing());
        JsonObject user = AppHarness.server().store().get("users", MyApp.instance.getUserBean().getId());
        assertEquals(wx, user.get("thirdId").getAsString());
    }

    @Test
    public void withoutWechat() {
        OneKeyLoginActivity login = AppHarness.start(OneKeyLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.tvAgreement)).setChecked(true);
        login.findViewById(R.id.btnWxLogin).performClick();
        settle(100);
        assertEquals("当前未检查到微信应用，请安装或重启微信后重试！", OneKeyLoginTest.toast());
        // Without the property, no screen is started at all.
        assertEquals(null, OneKeyLoginTest.nextScreen());
    }
}
