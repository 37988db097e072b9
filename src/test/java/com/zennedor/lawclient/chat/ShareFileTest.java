/*
 * Follows a file shared into the app from another app. ShareFileToolsActivity receives an
 * ACTION_SEND with the file as EXTRA_STREAM and lists the user's teams. A search filters them, and
 * tapping a team and confirming opens that team's chat, which sends the file. Two contracts are
 * created so the search has one team to keep and one to drop; the final store check ties the sent
 * message to the picked team's code.
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.server.ShareFileToolsActivity;
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareFileTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void aSharedFileGoesToThePickedTeam() throws Exception {
        String me = ChatSupport.login();
        JsonObject team = ChatSupport.contract(me, "分享法务群", 200, "s4", "s5");
        // A second team whose name lacks the search word, there only to be filtered out.
        ChatSupport.contract(me, "其他法务群", 200, "s4");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "报价单.txt");
        // Only the file's name is checked later, in the sent message's attach.
        Files.write(file.toPath(), "price".getBytes(StandardCharsets.UTF_8));
        ShareFileToolsActivity share = start(ShareFileToolsActivity.class, new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
        settle(800);
        EditText search = share.findViewById(R.id.etInput);
        search.setText("分享");
        // Runs the search the way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(800);
        // Lays the list out so its rows exist before their texts are read and one is tapped by
        // name.
        ChatSupport.layout(share);
        assertTrue(texts(share), texts(share).contains("分享法务群") && !texts(share).contains("其他法务群"));
        JobSupport.tap(share.getWindow().getDecorView(), "分享法务群");
        // Confirming in the dialog starts the picked team's chat, with the team code as its
        // "account" extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        Intent chat = next();
        assertEquals(MyTeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(team.get("code").getAsString(), chat.getStringExtra("account"));
        // The send follows the chat start. Exactly one imMsgs record must have this team's code as
        // sessionId and the file name in attach.
        settle(800);
        assertEquals("发送成功", AppHarness.toast());
        assertEquals(1, ChatSupport.store().find("imMsgs", m -> m.get("sessionId").getAsString().equals(team.get("code").getAsString())
                && m.get("attach").getAsString().contains("报价单.txt")).size());
    }
}
