/*
 * Robolectric tests of a contract's chat records screen, fed through ChatSupport with a paid
 * contract whose team code is sent as staff messages. The first test posts a work-order card and
 * then 21 texts. The first page shows only the newest messages, pulling down loads the older page
 * with the card, and tapping the card opens the work order. A keyword search then opens the
 * results screen, and picking a result reopens the records around that message. The second test
 * switches to the files tab, downloads a staff file and previews it. Started screens are read with
 * next() and built with start().
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.FileManagerActivity;
import com.zennedor.lawclient.activity.FilePreviewActivity;
import com.zennedor.lawclient.activity.server.ChatRecordActivity;
import com.zennedor.lawclient.activity.server.ChatRecordSearchActivity;
import com.zennedor.lawclient.activity.server.WorkOrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ChatRecordTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void recordsPageUpFindByKeywordAndOpenTheWorkOrder() {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "记录法务群", 200, "s4", "s5");
        String tid = c.get("code").getAsString(), contractId = c.get("id").getAsString();
        JsonObject work = new JsonObject();
        work.addProperty("userId", me);
        work.addProperty("contractId", contractId);
        String workId = ChatSupport.store().add("workOrders", work).get("id").getAsString();
        // Sent before the 21 texts, the work-order card is the oldest message, so it only appears
        // after paging back.
        ChatSupport.staffSays("s5", tid, "custom", "工单", "{\"type\":\"20\",\"data\":{\"content\":\"审核租赁合同\",\"name\":\"钱法务\",\"createTime\":\"2026-01-02\",\"workId\":\"" + workId + "\"}}");
        for (int i = 1; i <= 21; i++) ChatSupport.staffSays("s5", tid, "text", "进度" + i, null);

        ChatRecordActivity records = start(ChatRecordActivity.class, new Intent().putExtra("id", contractId));
        settle(1000);
        ChatSupport.layout(records);
        // The trailing space keeps "进度1" from matching "进度10" to "进度19"; the newest, 进度21, must
        // show while the oldest text is still off the page.
        assertTrue(texts(records), texts(records).contains("进度21") && !texts(records).contains("进度1 "));
        assertFalse(texts(records).contains("审核租赁合同"));
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoRefresh(0);
        settle(1500);
        ChatSupport.layout(records);
        assertTrue(texts(records), texts(records).contains("审核租赁合同"));
        JobSupport.tap(records.getWindow().getDecorView(), "审核租赁合同");
        settle(800);
        Intent detail = next();
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card's workId from the message body is passed on as the "id" extra.
        assertEquals(workId, detail.getStringExtra("id"));

        EditText search = records.findViewById(R.id.editContent);
        search.setText("进度2");
        // The search action on the keyword field starts the results screen; no button is tapped.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = next();
        assertEquals(ChatRecordSearchActivity.class.getName(), found.getComponent().getClassName());
        ChatRecordSearchActivity results = start(ChatRecordSearchActivity.class, found);
        settle(1000);
        ChatSupport.layout(results);
        // "进度2" matches 进度2 and 进度20 to 进度21 but not 进度3, which proves the results are filtered by
        // keyword.
        assertTrue(texts(results), texts(results).contains("进度21") && texts(results).contains("进度2") && !texts(results).contains("进度3"));
        JobSupport.tap(results.getWindow().getDecorView(), "进度2");
        ChatRecordActivity around = start(ChatRecordActivity.class, next());
        settle(1000);
        ChatSupport.layout(around);
        // Opened at 进度2, the records show it but not the next message, 进度3, until more is loaded.
        assertTrue(texts(around), texts(around).contains("进度2 ") && !texts(around).contains("进度3 "));
        ((SmartRefreshLayout) around.findViewById(R.id.refreshLayout)).autoLoadMore(0);
        settle(1500);
        ChatSupport.layout(around);
        assertTrue(texts(around), texts(around).contains("进度21"));
    }

    @Test
    public void filesTabDownloadsAndOpensAFile() {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "文件记录群", 200, "s4", "s5");
        String url = ChatSupport.staffSendsFile(c, "im/r1.txt", "条款.txt", "terms");
        ChatSupport.staffSays("s5", c.get("code").getAsString(), "text", "请查收", null);
        ChatRecordActivity records = start(ChatRecordActivity.class, new Intent().putExtra("id", c.get("id").getAsString()));
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle(1000);
        ChatSupport.layout(records);
        View files = records.getSupportFragmentManager().getFragments().get(1).requireView();
        assertTrue(texts(records), texts(records).contains("条款.txt"));
        files.findViewById(R.id.btnDownload).performClick();
        settle(1000);
        // Confirming the finished-download dialog opens the file manager.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete).performClick();
        assertEquals(FileManagerActivity.class.getName(), next().getComponent().getClassName());
        files.findViewById(R.id.layout).performClick();
        Intent preview = next();
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the same OSS URL that staffSendsFile returned.
        assertEquals(url, preview.getStringExtra("url"));
    }
}
