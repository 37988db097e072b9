/*
 * Follows the app from its first screen. A first launch goes from splash to agreement, welcome and
 * the main tabs. A launch with isFirst already false skips the agreement. A cached welcome ad
 * counts down and, when tapped, opens its item and then the main screen. launch() starts the
 * splash and reports the class of the screen it moved to, or null.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennedor.lawclient.activity.AgreementActivity;
import com.zennedor.lawclient.activity.SplashActivity;
import com.zennedor.lawclient.activity.WelcomeActivity;
import com.zennedor.lawclient.activity.server.ServerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static String launch() {
        AppHarness.server();
        start(SplashActivity.class);
        // Moves the main looper's clock past the splash's delay, then lets any requests finish, so
        // next() sees the screen the splash chose.
        AppHarness.advance(2600);
        settle(200);
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentThenWelcomesToTheTabs() {
        // With no isFirst value stored yet, the splash goes to the agreement screen.
        assertEquals(AgreementActivity.class.getName(), launch());
        AgreementActivity agreement = start(AgreementActivity.class);
        assertTrue(AppHarness.texts(agreement).contains("《用户协议》"));
        agreement.findViewById(R.id.btnAgree).performClick();
        Intent welcome = next();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // Built from the started intent; five seconds on the clock let the welcome screen move on
        // to the main tabs.
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        AppHarness.advance(5000);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle(500);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb1)).isChecked());
        assertEquals("我的", ((RadioButton) activity.findViewById(R.id.rb6)).getText().toString());
    }

    @Test
    public void laterLaunchSkipsConsent() {
        // commit writes synchronously, so the value is in place before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myapp", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        assertEquals(WelcomeActivity.class.getName(), launch());
    }

    @Test
    public void welcomeAdCountsDownAndOpensItsPlan() {
        AppHarness.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit() // cached on an earlier launch
                .putString("json", "[{\"coverType\":\"img\",\"type\":\"contract\",\"content\":\"v1\"}]").commit();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The countdown starts at 3 s and nothing has been started yet, because the clock has not
        // moved.
        assertEquals("跳过3s", ((TextView) welcome.findViewById(R.id.tvTimer)).getText().toString());
        assertNull(next());
        // Tapping the ad starts two screens in order: the detail for its content v1, then the main
        // tabs.
        welcome.findViewById(R.id.imgBg).performClick();
        Intent detail = next();
        assertEquals(ServerDetailActivity.class.getName() + " v1", detail.getComponent().getClassName() + " " + detail.getStringExtra("id"));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
