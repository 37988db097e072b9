/*
 * Tests two places: the chats tab of the main screen, and the team chat itself. It also provides
 * openChat, which the other chat test classes use to reach a MyTeamMessageActivity the way a user
 * does: from a contract's detail page through its group button. Robolectric does not launch
 * started activities, so each queued intent is taken with next() and started by hand. The chat
 * test then walks every entry of the chat's more menu and checks the intent or finish each one
 * causes.
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.MainActivity;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.personal.FeedbackActivity;
import com.zennedor.lawclient.activity.server.ContractDetailActivity;
import com.zennedor.lawclient.activity.server.GroupMemberActivity;
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity;
import com.zennedor.lawclient.nim.popup.PopupImMore;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamChatTest {
    /** Before the app starts, so that it reads the server stand-in's address. */
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    static MyTeamMessageActivity openChat(JsonObject contract) {
        // The detail page loads the contract by id. settle(1500) lets it load before the group
        // button, which acts on what was loaded.
        Intent detail = new Intent().putExtra("id", contract.get("id").getAsString());
        ContractDetailActivity activity = start(ContractDetailActivity.class, detail);
        settle(1500);
        activity.findViewById(R.id.btnGroup).performClick();
        Intent chat = next();
        // A null intent means the button refused, so the failure message carries the latest toast
        // and the page's texts.
        assertTrue(ShadowToast.getTextOfLatestToast() + texts(activity), chat != null);
        assertEquals(MyTeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The queued intent is started as a real activity and given 600 ms to load its history.
        MyTeamMessageActivity team = start(MyTeamMessageActivity.class, chat);
        settle(600);
        return team;
    }

    @Test
    public void chatsListShowsTeamsWithDaysLeftAndOpensTheContract() {
        String me = ChatSupport.login();
        // One team has 400 days left and one has 30. Row 0 must be the 30-day team: both the color
        // check and the click that must open soon's contract read row 0.
        ChatSupport.contract(me, "远洋法务群", 400, "s4");
        JsonObject soon = ChatSupport.contract(me, "近期法务群", 30, "s4");
        MainActivity host = start(MainActivity.class);
        // rb5 switches the main screen to the tab holding rvWorkList.
        host.findViewById(R.id.rb5).performClick();
        settle(800);
        RecyclerView list = host.findViewById(R.id.rvWorkList);
        // A zero spec has mode UNSPECIFIED, so the list measures freely; the layout then gives it
        // a 1000 by 2000 box so rows are created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = texts(host);
        assertTrue(shown, shown.contains("近期法务群") && shown.contains("远洋法务群") && shown.contains("剩余 30 天"));
        TextView day = list.getChildAt(0).findViewById(R.id.tvDay);
        // The day count is a Spanned whose first ForegroundColorSpan must carry the expected color
        // for the 30-day contract.
        Spanned days = (Spanned) day.getText();
        assertEquals(0xFFFB5844, days.getSpans(0, days.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        list.getChildAt(0).findViewById(R.id.clContent).performClick();
        Intent open = next();
        assertEquals(ContractDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(soon.get("id").getAsString(), open.getStringExtra("id"));
    }

    @Test
    public void teamChatShowsHistorySendsTextAndOffersItsMenu() throws Exception {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "合同法务群", 200, "s4", "s5");
        // Staff s5 speaks before the chat opens, so the line must come from loaded history.
        ChatSupport.staffSays("s5", c.get("code").getAsString(), "text", "您好，我是您的专属法务", null);
        MyTeamMessageActivity chat = openChat(c);
        String shown = texts(chat);
        assertTrue(shown, shown.contains("合同法务群") && shown.contains("您好，我是您的专属法务"));
        ((EditText) chat.findViewById(R.id.nim_stub_input_text)).setText("请帮我看看合同");
        chat.findViewById(R.id.nim_stub_input_send).performClick();
        settle(600);
        assertTrue(texts(chat).contains("请帮我看看合同"));
        assertTrue(ChatSupport.store().list("imMsgs").toString().contains("请帮我看看合同"));

        // The title bar's right image is the more button; it must be visible for this team.
        View more = ((TitleView) chat.findViewById(R.id.titleBar)).getBtnRightImg();
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The menu is read from the activity's private popupImMore field.
        PopupImMore menu = (PopupImMore) JobSupport.field(chat, "popupImMore");
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.btnLook).performClick();
        Intent members = next();
        assertEquals(GroupMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(c.get("id").getAsString(), members.getStringExtra("contractId"));
        // Calling from the menu uses ACTION_CALL after the confirm dialog, which is why CALL_PHONE
        // is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        menu.findViewById(R.id.btnCall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        // Complaint opens FeedbackActivity with its page title passed as the "title" extra.
        menu.findViewById(R.id.btnTousu).performClick();
        Intent complain = next();
        assertEquals(FeedbackActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("一键投诉", complain.getStringExtra("title"));
        menu.findViewById(R.id.btnContractInfo).performClick(); // opened from the contract detail: back to it
        assertTrue(chat.isFinishing());
    }
}
