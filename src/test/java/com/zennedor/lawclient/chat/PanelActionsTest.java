/*
 * Drives the team chat's input panel and its file rows in Robolectric. Each test logs in through
 * ChatSupport, creates a contract with staff, opens its chat through TeamChatTest.openChat, then
 * clicks views and checks three things: the intents started, the texts shown, and the records kept
 * in ChatSupport.store(). Panel actions are reached by child index in the actions container, so
 * the tests depend on the panel's order: file, chat records, legal officer. Rows are read only
 * after rows() has forced a layout pass.
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.FilePreviewActivity;
import com.zennedor.lawclient.activity.server.ChatRecordActivity;
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PanelActionsTest {
    /**
     * Set up once for the whole class, before any activity is started.
     */
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /** The chat's list laid out, so that its rows exist. */
    static RecyclerView rows(Activity chat) {
        // The list is measured at exactly 1080 by 4000 pixels and laid out over the same box, so
        // the rows bound so far are created and getChildAt can find them; 4000 pixels is tall
        // enough for the few rows these tests make.
        RecyclerView list = chat.findViewById(R.id.nim_stub_message_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns the index-th child of the input actions container, or null past the end; callers
     * depend on the panel's fixed order of actions.
     */
    static View action(Activity chat, int index) {
        return ((ViewGroup) chat.findViewById(R.id.nim_stub_input_actions)).getChildAt(index);
    }

    @Test
    public void fileActionSendsAPickedFile() throws Exception {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "文件法务群", 200, "s4", "s5");
        MyTeamMessageActivity chat = TeamChatTest.openChat(c);
        // The file action checks storage access before picking. Here an external dir is added, the
        // manage-storage app op is allowed, and the phone and storage permissions are granted, so
        // the click goes straight to the picker.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(chat.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                chat.getApplicationInfo().uid, chat.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        action(chat, 0).performClick();
        // The picker is started for a result, so its intent is kept to hand the result back with
        // receiveResult.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The written text is 11 bytes in UTF-8, which is where the "11B" size in the row comes
        // from.
        File file = new File(chat.getCacheDir(), "租赁合同.txt");
        try (FileWriter w = new FileWriter(file, StandardCharsets.UTF_8)) {
            w.write("hello lease");
        }
        // Hands back the file's Uri as if the user had picked it; settle(800) lets the chat send
        // it before the rows are read.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle(800);
        rows(chat);
        // The row shows name and byte size; the store check proves the message reached the imMsgs
        // list, not just the screen.
        assertTrue(texts(chat), texts(chat).contains("租赁合同.txt | 11B"));
        assertTrue(ChatSupport.store().list("imMsgs").toString().contains("租赁合同.txt"));
    }

    @Test
    public void receivedFileDownloadsSharesAndPreviews() {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "收文件法务群", 200, "s4", "s5");
        // The staff file is sent before the chat opens, so it appears as history; "draft" is 5
        // bytes, hence "5B". The returned url is what the preview must receive.
        String url = ChatSupport.staffSendsFile(c, "im/f1.txt", "起诉状.txt", "draft");
        MyTeamMessageActivity chat = TeamChatTest.openChat(c);
        View row = rows(chat).getChildAt(0);
        assertTrue(texts(chat), texts(chat).contains("起诉状.txt | 5B"));
        // Download, share and preview all act on the same first row; the download's result is only
        // seen as the latest toast.
        row.findViewById(R.id.btnDownload).performClick();
        settle(1000);
        assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btnShare).performClick();
        // Share goes out through a system chooser rather than straight to one app.
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Tapping the message body opens FilePreviewActivity with the staff file's url as the
        // "url" extra.
        row.findViewById(R.id.nim_stub_message_item_content).performClick();
        Intent preview = next();
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("url"));
    }

    @Test
    public void chatRecordsAndLegalOfficerActionsUseTheTeamsContract() {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "记录法务群", 200, "s4", "s5");
        MyTeamMessageActivity chat = TeamChatTest.openChat(c);
        // Action 1 opens the chat records for this team's contract, passing the contract id.
        action(chat, 1).performClick();
        Intent records = next();
        assertEquals(ChatRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(c.get("id").getAsString(), records.getStringExtra("id"));
        // Action 2 is the legal officer action; CALL_PHONE is granted first so that confirming the
        // dialog dials.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        action(chat, 2).performClick();
        settle(800);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete).performClick();
        // The expected number is the same one TeamMemberTest sees on staff s5's page.
        assertEquals("tel:13800000005", next().getDataString());
    }
}
