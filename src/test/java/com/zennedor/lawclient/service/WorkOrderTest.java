/*
 * Tests the work-order screens under Robolectric: the user's order list, the detail with its flow
 * log, paying a flow step, urging an order, listing orders by type and handling attachments.
 * Orders and flow rows are written straight into the store. Store rows are live objects, so later
 * edits to them and the app's own updates show up on the next read. detail builds the detail
 * screen for one order id and waits for its load.
 */
package com.zennedor.lawclient.service;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.personal.MyWorkOrderActivity;
import com.zennedor.lawclient.activity.server.WorkOrderDetailActivity;
import com.zennedor.lawclient.activity.v5.MyServiceDataActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    /**
     * Stores a work-order row for uid under contract c and returns it with its id. Its remark is
     * the tree name plus 的工单, and urgentMoney is "50". estimateTime is 7,200,000 ms, two hours,
     * after now, in yyyy-MM-dd HH:mm:ss, so the detail has a time left (剩余) to show.
     */
    private static JsonObject work(String uid, JsonObject c, String tree, String type, int state) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", uid);
        w.addProperty("contractId", c.get("id").getAsString());
        w.addProperty("treeName", tree);
        w.addProperty("type", type);
        w.addProperty("state", state);
        w.addProperty("remark", tree + "的工单");
        w.addProperty("urgentMoney", "50");
        w.addProperty("estimateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7_200_000)));
        return ServiceSupport.store().add("workOrders", w);
    }

    /**
     * The screen receives only the order id and loads the rest itself; the 800 ms settle lets that
     * load finish.
     */
    private static WorkOrderDetailActivity detail(JsonObject w) {
        WorkOrderDetailActivity d = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailActivity.class)
                        .putExtra("id", w.get("id").getAsString())).setup().get();
        settle(800);
        return d;
    }

    @Test
    public void workOrderDetailShowsFlowAndUrgesWithAFreeUrge() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject c = ServiceSupport.paidContract(uid);
        work(uid, c, "律师函", "lsh", 1);
        JsonObject w = work(uid, c, "合同审核", "htsh", 0);
        JsonObject flow = new JsonObject();
        flow.addProperty("workId", w.get("id").getAsString());
        flow.addProperty("title", "律师审核");
        // A flow step with payState -1 and payMoney 100 shows as unpaid, with 去支付 beside it.
        flow.addProperty("payState", -1);
        flow.addProperty("payMoney", "100");
        flow.add("affixList", new JsonArray());
        ServiceSupport.store().add("flowLogs", flow);
        // The attachment is added after the row is stored, and it still appears because the store
        // keeps this same object.
        w.add("affixList", new JsonArray());
        w.getAsJsonArray("affixList").add(JobSupport.row("nickname", "审核材料.pdf", "address", "doc/a.pdf"));

        MyWorkOrderActivity mine = Robolectric.buildActivity(MyWorkOrderActivity.class).setup().get();
        settle(800);
        assertTrue(texts(mine).contains("律师函"));
        ((RecyclerView) mine.findViewById(R.id.rvList)).getChildAt(0).performClick();
        // The first row opens w, the order added last.
        Intent open = next();
        assertEquals(w.get("id").getAsString(), open.getStringExtra("id"));

        WorkOrderDetailActivity d = detail(w);
        String shown = texts(d);
        // State 0 shows as 进行中 (in progress), together with the remaining time, the flow title,
        // the pay link and the attachment name.
        assertTrue(shown, shown.contains("进行中") && shown.contains("剩余：") && shown.contains("律师审核") && shown.contains("去支付")
                && shown.contains("审核材料.pdf"));
        View tvPay = ((RecyclerView) d.findViewById(R.id.rvList)).getChildAt(0).findViewById(R.id.tvPay);
        tvPay.performClick();
        assertTrue(d.getPopupPay().isShowing());
        ((RadioButton) d.getPopupPay().findViewById(R.id.rbWx)).setChecked(true);
        d.getPopupPay().dismiss();
        settle(500);
        tvPay.performClick(); // reopened: 微信支付 ticked again
        assertTrue(d.getPopupPay().isShowing());
        ((RadioButton) d.getPopupPay().findViewById(R.id.rbWx)).setChecked(true);
        // Paying the step with WeChat stores one wechat order for the user.
        d.getPopupPay().findViewById(R.id.btnPay).performClick();
        settle(800);
        assertEquals(1, ServiceSupport.store().find("orders", o -> o.get("userId").getAsString().equals(uid)
                && o.get("payWay").getAsString().equals("wechat")).size());
        d.getPopupPay().dismiss();

        d.findViewById(R.id.btnUrgent).performClick();
        settle(500);
        // The confirmation offers one of the 3 free urges left on the contract; confirming sets
        // urgent to 1 on the stored order.
        Dialog confirm = ServiceSupport.dialog("剩余次数3次，是否抵扣");
        confirm.findViewById(R.id.tvComplete).performClick();
        settle(800);
        assertEquals("加急成功", AppHarness.toast());
        assertEquals(1, w.get("urgent").getAsInt());
    }

    @Test
    public void endedOrderRefusesUrgingAndNoFreeUrgeAsksToPay() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject c = ServiceSupport.paidContract(uid);
        JsonObject w = work(uid, c, "律师函", "lsh", 1);
        ServiceSupport.store().add("flowLogs", JobSupport.row("workId", w.get("id").getAsString(), "title", "律师函已寄出",
                "payWay", "wechat", "payState", "1"));
        WorkOrderDetailActivity ended = detail(w);
        assertTrue(texts(ended), texts(ended).contains("已结束") && texts(ended).contains("已支付"));
        ended.findViewById(R.id.btnUrgent).performClick();
        // An order in state 1 shows 已结束 (ended), and urging it only shows this refusal toast.
        assertEquals("工单已结束不可加急", AppHarness.toast());

        // urgeServ 0 leaves no free urges on the contract, so urging an open order opens the pay
        // popup instead of the confirmation.
        c.addProperty("urgeServ", 0);
        WorkOrderDetailActivity open = detail(work(uid, c, "合同审核", "htsh", 0));
        open.findViewById(R.id.btnUrgent).performClick();
        settle(500);
        assertTrue(open.getPopupPay().isShowing());
    }

    @Test
    public void serviceDataListsTheWorkOrdersOfOneType() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject c = ServiceSupport.paidContract(uid);
        work(uid, c, "律师函", "lsh", 0);
        work(uid, c, "合同审核", "htsh", 0);
        MyServiceDataActivity data = Robolectric.buildActivity(MyServiceDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyServiceDataActivity.class).putExtra("type", "lsh")).setup().get();
        settle(800);
        assertTrue(texts(data).contains("律师函"));
        assertFalse(texts(data).contains("合同审核"));
    }

    @Test
    public void finishedRecordAttachmentsPreviewDownloadAndShare() throws Exception {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject w = work(uid, ServiceSupport.paidContract(uid), "合同审核", "htsh", 1);
        JsonObject file = new JsonObject();
        file.addProperty("nickname", "指引" + w.get("id").getAsString() + ".txt");
        file.addProperty("size", "120");
        // The first file is served by the test server under oss, so it can be previewed and
        // downloaded.
        file.addProperty("address", ServiceSupport.server().baseUrl() + "oss/law-abiding/doc/labor-contract-guide.txt");
        JsonObject flow = new JsonObject();
        flow.addProperty("workId", w.get("id").getAsString());
        flow.addProperty("title", "工单已完成");
        flow.add("affixList", new JsonArray());
        flow.getAsJsonArray("affixList").add(file);
        JsonObject unreachable = file.deepCopy();
        // The copy keeps the name and size but points at an unreachable address, to exercise a
        // failed download.
        unreachable.addProperty("address", AppHarness.unreachable("guide.txt"));
        flow.getAsJsonArray("affixList").add(unreachable);
        ServiceSupport.store().add("flowLogs", flow);

        WorkOrderDetailActivity d = detail(w);
        ((RecyclerView) d.findViewById(R.id.rvList)).getChildAt(0).findViewById(R.id.clPreFile).performClick();
        // Tapping clPreFile on a flow row opens the annex popup that lists that step's files.
        assertTrue(d.getPopupAnnex().isShowing());
        RecyclerView files = d.getPopupAnnex().findViewById(R.id.rvList);
        settle(200);
        files.getChildAt(0).findViewById(R.id.btnShare).performClick();
        // Sharing before downloading only shows this toast, since no local file exists yet.
        assertEquals("分享文件不存在,请先下载!", AppHarness.toast());
        files.getChildAt(0).findViewById(R.id.clContent).performClick();
        Intent preview = next();
        // Tapping a file opens a preview with the file's own address as the url extra.
        assertEquals(file.get("address").getAsString(), preview.getStringExtra("url"));
        files.getChildAt(0).findViewById(R.id.btnDown).performClick();
        // A download starts only after the confirmation dialog, and success asks whether to open
        // the folder.
        ServiceSupport.dialog("确认开始下载？").findViewById(R.id.tvComplete).performClick();
        settle(1500);
        assertTrue(ServiceSupport.dialog("下载成功是否打开对应文件夹？") != null);
        files.getChildAt(0).findViewById(R.id.btnShare).performClick();
        // After the download, share launches an intent, which the test requires to be non-null.
        Intent chooser = next();
        assertTrue(String.valueOf(chooser), chooser != null);
        // The unreachable copy goes through the same confirmation before its download fails.
        files.getChildAt(1).findViewById(R.id.btnDown).performClick();
        ServiceSupport.dialog("确认开始下载？").findViewById(R.id.tvComplete).performClick();
        settle(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog of a failed download
    }
}
