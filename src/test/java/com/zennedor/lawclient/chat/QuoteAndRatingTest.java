/*
 * Covers two chat features on a team chat opened through TeamChatTest.openChat: quoting a received
 * file in a reply, and the rating popup raised when staff end the conversation. Both read rows
 * through PanelActionsTest.rows and check server records in ChatSupport.store(). Private popups
 * and view-holder state are read by reflection through JobSupport.field, so the field names
 * popupChatEvaluate and base are part of what these tests rely on.
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity;
import com.zennedor.lawclient.popup.PopupChatEvaluate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteAndRatingTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void replyQuotesAFileAndOpensIt() {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "引用法务群", 200, "s4", "s5");
        String url = ChatSupport.staffSendsFile(c, "im/q1.pdf", "意见书.pdf", "意见书");
        MyTeamMessageActivity chat = TeamChatTest.openChat(c);
        // A long press on the file row's content marks it as the message to quote in the next
        // send; the reply is then typed and sent.
        PanelActionsTest.rows(chat).getChildAt(0).findViewById(R.id.nim_stub_message_item_content).performLongClick();
        ((EditText) chat.findViewById(R.id.nim_stub_input_text)).setText("收到，我看看");
        chat.findViewById(R.id.nim_stub_input_send).performClick();
        settle(600);
        // The reply lands as the second row, after the file. Its text is followed by the quoted
        // sender and file name.
        View quote = PanelActionsTest.rows(chat).getChildAt(1);
        assertTrue(texts(chat), texts(chat).contains("收到，我看看 | 钱法务：意见书.pdf"));
        assertTrue(ChatSupport.store().list("imMsgs").toString().contains("收到，我看看"));
        // Tapping the quote opens the file by an action string rather than a component, carrying
        // the same url the staff sent.
        quote.findViewById(R.id.layoutQuote).performClick();
        Intent open = next();
        assertEquals("com.zennedor.client.FilePreviewActivity", open.getAction());
        assertEquals(url, open.getStringExtra("url"));
    }

    @Test
    public void chatEndAsksForARatingThatIsSavedAndShownAgain() throws Exception {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "评价法务群", 200, "s4", "s5");
        MyTeamMessageActivity chat = TeamChatTest.openChat(c);
        // A custom message of type 21 whose state is endConversation ends the consultation. Its
        // uId is made unique per user and is the key the saved evaluation is found by below.
        String end = "{\"type\":\"21\",\"data\":{\"content\":\"本次咨询已结束，请评价\",\"uId\":\"end-" + me + "\",\"state\":\"endConversation\"}}";
        ChatSupport.staffSays("s5", c.get("code").getAsString(), "custom", "会话结束", end);
        settle(1500);
        // The popup is the activity's own popupChatEvaluate, shown once the end message has
        // arrived.
        PopupChatEvaluate popup = (PopupChatEvaluate) JobSupport.field(chat, "popupChatEvaluate");
        assertTrue(popup.isShowing());
        // The first submit has no text and is refused with a toast; only the second submit, after
        // text is typed, is expected to save.
        popup.findViewById(R.id.tvComplete).performClick();
        settle(100);
        assertEquals("请输入评价内容", AppHarness.toast());
        ((EditText) popup.findViewById(R.id.editContent)).setText("解答很专业");
        popup.findViewById(R.id.tvComplete).performClick();
        settle(800);
        assertEquals("评价成功", AppHarness.toast());
        // Exactly one evaluation must match both the end message's uId and the typed description.
        assertEquals(1, ChatSupport.store().find("evaluations", e -> e.get("uId").getAsString().equals("end-" + me)
                && e.get("description").getAsString().equals("解答很专业")).size());

        RecyclerView list = PanelActionsTest.rows(chat);
        assertTrue(texts(chat), texts(chat).contains("本次咨询已结束，请评价"));
        // Tapping the end message's text later opens a popup owned by the row's view holder, under
        // its base field, rather than the activity's. It must come back filled with the saved
        // description.
        list.getChildAt(0).findViewById(R.id.nim_message_item_text_body).performClick();
        settle(800);
        Object holder = JobSupport.field(list.getChildViewHolder(list.getChildAt(0)), "base");
        PopupChatEvaluate shown = (PopupChatEvaluate) JobSupport.field(holder, "popupChatEvaluate");
        assertTrue(shown.isShowing());
        assertEquals("解答很专业", ((EditText) shown.findViewById(R.id.editContent)).getText().toString());
    }
}
