/*
 * A Robolectric test that opens a one-to-one chat from a lawyer's page for a freshly logged-in
 * user. The chat intent is addressed to IM account s9 even though the page was opened with id s1.
 * Opening the chat sends a greeting that must show on screen and be stored exactly once. The
 * chat's right-hand title button opens feedback titled 投诉.
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.lawyer.LawyerDetailActivity;
import com.zennedor.lawclient.activity.personal.FeedbackActivity;
import com.zennedor.lawclient.nim.activity.MyP2PMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LawyerChatTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void lawyerPageOpensAChatWithTheGreetingSent() {
        String me = ChatSupport.login();
        LawyerDetailActivity lawyer = start(LawyerDetailActivity.class,
                new Intent().putExtra("id", "s1"));
        settle(1000);
        lawyer.findViewById(R.id.btnP2p).performClick();
        settle(1000);
        // Moving the clock on 900 ms lets the delayed opening of the chat screen run.
        AppHarness.advance(900);
        Intent open = next();
        assertEquals(MyP2PMessageActivity.class.getName(), open.getComponent().getClassName());
        // The chat targets IM account s9, not s1, the id the lawyer page was opened with.
        assertEquals("s9", open.getStringExtra("account"));
        MyP2PMessageActivity chat = start(MyP2PMessageActivity.class, open);
        settle(800);
        String greeting = "王明律师你好，我想咨询一些法律问题！";
        assertTrue(texts(chat), texts(chat).contains(greeting));
        assertTrue(ChatSupport.store().find("imMsgs", m -> m.get("fromAccount").getAsString().equals(me)
                && m.get("content").getAsString().equals(greeting)).size() == 1);
        chat.findViewById(R.id.tvRightText).performClick();
        Intent complain = next();
        assertEquals(FeedbackActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("投诉", complain.getStringExtra("title"));
    }
}
