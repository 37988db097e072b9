/*
 * Checks the "me" tab, the fragment behind the sixth radio button, once logged out and once logged
 * in. Logged out, tapping the header and confirming the dialog leads to the one-key login. Logged
 * in with a seeded work order and a paid contract, it checks the nickname, the service count, and
 * where each data and tool cell leads, including the share popup and the call dialog. login and
 * userId find the user whose "account" equals the phone and are also used by FeedbackTest.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.activity.OneKeyLoginActivity;
import com.zennedor.lawclient.activity.WebActivity;
import com.zennedor.lawclient.activity.personal.FeedbackActivity;
import com.zennedor.lawclient.activity.personal.MyCollectActivity;
import com.zennedor.lawclient.activity.personal.SettingActivity;
import com.zennedor.lawclient.activity.server.ServerRecordActivity;
import com.zennedor.lawclient.activity.v2.InvoicedActivity;
import com.zennedor.lawclient.activity.v5.MyServiceDataActivity;
import com.zennedor.lawclient.fragment.v2.PersonalV2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** Logs in as OneKeyLoginActivity stores a session: the stand-in's token for the phone, and the user. */
    static void login(String phone, String nickname) {
        AppHarness.login(phone, false);
        // The first user with this account gets the nickname the header should show.
        AppHarness.server().store().find("users", u -> phone.equals(u.get("account").getAsString())).get(0).addProperty("nickname", nickname);
    }

    static String userId(String phone) {
        return AppHarness.server().store().find("users", u -> phone.equals(u.get("account").getAsString()))
                .get(0).get("id").getAsString();
    }

    private static PersonalV2Fragment openMe() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb6).performClick();
        settle(1500);
        // The sixth radio button shows the fragment tagged "tab5".
        return (PersonalV2Fragment) main.getSupportFragmentManager().findFragmentByTag("tab5");
    }

    private static void tap(RecyclerView list, int position, int id) {
        // The list is scrolled first, so the holder at that position exists; an id of 0 taps the
        // whole item instead of a child view.
        list.scrollToPosition(position);
        settle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        settle(300);
    }

    private static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button of the latest dialog is tapped.
        dialog.findViewById(R.id.tvComplete).performClick();
        settle(300);
    }

    @Test
    public void loggedOutHeaderLeadsToLogin() {
        // The server is started but nobody logs in, so the header shows the login prompt.
        AppHarness.server();
        PersonalV2Fragment me = openMe();
        assertTrue(texts(me.requireActivity()).contains("登录/注册"));
        me.requireView().findViewById(R.id.btnInfo).performClick();
        sure();
        assertEquals(OneKeyLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsNameCountsAndTools() throws Exception {
        String phone = "13900012001";
        login(phone, "小明");
        JsonObject work = new JsonObject();
        work.addProperty("userId", userId(phone));
        work.addProperty("type", "htsh");
        // One work order of type "htsh" should make the count at data position 1 read "1".
        AppHarness.server().store().add("workOrders", work);
        JsonObject contract = new JsonObject();
        contract.addProperty("userId", userId(phone));
        contract.addProperty("payState", 1);
        contract.addProperty("state", 1);
        AppHarness.server().store().add("contracts", contract);
        // With CALL_PHONE granted, confirming the call dialog starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        PersonalV2Fragment me = openMe();
        assertTrue(texts(me.requireActivity()).contains("小明"));
        RecyclerView data = me.requireView().findViewById(R.id.rcdataList);
        RecyclerView tools = me.requireView().findViewById(R.id.rctoolsList);
        TextView count = data.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvNum);
        assertEquals("1", count.getText().toString());

        tap(data, 1, 0);
        Intent service = next();
        assertEquals(MyServiceDataActivity.class.getName(), service.getComponent().getClassName());
        // The data cell passes its order type on in the "type" extra.
        assertEquals("htsh", service.getStringExtra("type"));
        me.requireView().findViewById(R.id.btnVip).performClick();
        assertEquals(ServerRecordActivity.class.getName(), next().getComponent().getClassName());
        tap(tools, 3, R.id.layout);
        // Tool 3 opens the share popup instead of a screen, and the popup is dismissed before the
        // next tap.
        assertTrue(me.getPopupShare().isShowing());
        me.getPopupShare().dismiss();
        tap(tools, 5, R.id.layout);
        assertEquals("确定拨打:400-000-0000？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        sure();
        assertEquals(Intent.ACTION_CALL, next().getAction());
        // Expected screens by tool position; positions 3 and 5 (share and call) start no screen,
        // were checked above, and are skipped.
        Class<?>[] screens = {MyCollectActivity.class, ServerRecordActivity.class, InvoicedActivity.class, null,
                FeedbackActivity.class, null, WebActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            tap(tools, i, R.id.layout);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }
}
