/*
 * Follows the consult entry on the home screen. A category with a service sends a greeting into
 * the IM chat and opens it. A paid one goes to the cashier, one without a service shows a toast,
 * and a logged-out tap asks the user to log in. home() and consult() open the screens and drain
 * earlier starts.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.activity.OneKeyLoginActivity;
import com.zennedor.lawclient.activity.order.CashierActivity;
import com.zennedor.lawclient.activity.v3.NavigationInfoActivity;
import com.zennedor.lawclient.nim.activity.MyP2PMessageActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /**
     * Drains started activities so that later next() calls see only what this test's own taps
     * start.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        while (next() != null) ;
        return main;
    }

    /**
     * Taps the view showing the category's text and builds the screen from the intent that tap
     * started.
     */
    private static NavigationInfoActivity consult(Activity main, String category) {
        tap(main.getWindow().getDecorView(), category);
        Intent intent = next();
        NavigationInfoActivity screen = Robolectric.buildActivity(NavigationInfoActivity.class, intent).setup().get();
        settle(800);
        return screen;
    }

    @Test
    public void categoryConsultSendsGreetingToTheCityServiceAndOpensTheChat() {
        String uid = JobSupport.login("13900080021");
        NavigationInfoActivity screen = consult(home(), "劳动纠纷");
        // The category's service account, s9, arrives as the p2pId extra.
        assertEquals("s9", screen.getIntent().getStringExtra("p2pId"));
        System.out.println("NAV " + AppHarness.texts(screen));
        screen.findViewById(R.id.btnSubmit).performClick();
        settle(500);
        // The 1.6 s clock step comes between two settles; only after it is the chat screen
        // expected to have been started.
        AppHarness.advance(1600);
        settle(300);
        List<JsonObject> sent = AppHarness.server().store().find("imMsgs", m -> m.get("fromAccount").getAsString().equals(uid));
        // The stored greeting names the category and goes to session s9.
        assertEquals("老师你好，我想咨询劳动纠纷方面事情!", sent.get(0).get("content").getAsString());
        assertEquals("s9", sent.get(0).get("sessionId").getAsString());
        assertEquals(MyP2PMessageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void paidCategoryGoesToTheCashierAndOneWithoutServiceSaysSo() {
        JobSupport.login("13900080022");
        MainActivity main = home();
        NavigationInfoActivity pay = consult(main, "合同纠纷");
        pay.findViewById(R.id.btnSubmit).performClick();
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives from 2 and the category's item id c2.
        assertEquals(2, cashier.getIntExtra("from", 0));
        assertEquals("c2", cashier.getStringExtra("id"));

        // Reuses the same home screen; this category has no service, so submit shows 暂无客服.
        NavigationInfoActivity none = consult(main, "婚姻家庭");
        none.findViewById(R.id.btnSubmit).performClick();
        assertEquals("暂无客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutCategoryTapAsksToLogIn() {
        // No login happens in this test, so the tap shows the login dialog instead of starting a
        // screen; its tvComplete button opens the one-key login.
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "劳动纠纷");
        assertTrue(JobSupport.dialogTexts().contains("您还未登录，是否登录?"));
        assertFalse(next() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete).performClick();
        assertEquals(OneKeyLoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
