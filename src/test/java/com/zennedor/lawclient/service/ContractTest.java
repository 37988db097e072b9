/*
 * Tests the contract screens of the service section: the list of my contracts, the contract detail
 * with its work order filter and actions, the refusals for an ended or WeChat contract, and
 * renewal with its count rules. Each test calls ServiceSupport.server() first and seeds
 * ServiceSupport.store() before any screen opens. Screens that start others are followed by taking
 * the queued intent with next() and opening it. Results are handed back by hand with
 * receiveResult.
 */
package com.zennedor.lawclient.service;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.account.ProfileTest;
import com.zennedor.lawclient.activity.AuthorityActivity;
import com.zennedor.lawclient.activity.server.ContractDetailActivity;
import com.zennedor.lawclient.activity.server.ServerRecordActivity;
import com.zennedor.lawclient.activity.v2.ContractRenewalActivity;
import com.zennedor.lawclient.activity.v5.ContractVersionActivity;
import com.zennedor.lawclient.popup.PopupWorkScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    /**
     * Builds the activity through create, start and resume with the given intent, then gives its
     * loads 800 ms.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(800);
        return activity;
    }

    /**
     * The detail page needs only the contract id extra.
     */
    private static Intent detail(JsonObject c) {
        return new Intent(RuntimeEnvironment.getApplication(), ContractDetailActivity.class)
                .putExtra("id", c.get("id").getAsString());
    }

    @Test
    public void paidPurchaseShowsInMyContractsWithItsRights() {
        ServiceSupport.server();
        ServiceSupport.paidContract(ServiceSupport.login());
        ServerRecordActivity records = open(ServerRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServerRecordActivity.class).putExtra("type", 0));
        String shown = texts(records);
        // A fresh paid purchase must show the package name, 365 days left and the person served.
        assertTrue(shown, shown.contains("企业法务基础版") && shown.contains("剩余天数:365天") && shown.contains("服务对象：张三"));
        RecyclerView list = records.findViewById(R.id.rvList);
        // View opens the rights page, which must list a count of 3.
        list.getChildAt(0).findViewById(R.id.btnView).performClick();
        Intent rights = next();
        assertEquals(AuthorityActivity.class.getName(), rights.getComponent().getClassName());
        assertTrue(texts(open(AuthorityActivity.class, rights)).contains("3次"));
    }

    @Test
    public void contractDetailShowsTheContractItsWorkOrdersAndActions() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject c = ServiceSupport.paidContract(uid);
        // Two work orders are seeded: a contract review and a copy that differs only in treeName.
        // The copy drops any id the first got from store.add, so it is stored as a separate order.
        JsonObject w = new JsonObject();
        w.addProperty("userId", uid);
        w.addProperty("contractId", c.get("id").getAsString());
        w.addProperty("treeName", "合同审核");
        w.addProperty("type", "htsh");
        w.addProperty("state", 0);
        ServiceSupport.store().add("workOrders", w);
        JsonObject letter = w.deepCopy();
        letter.remove("id");
        letter.addProperty("treeName", "律师函");
        ServiceSupport.store().add("workOrders", letter);
        // CALL_PHONE is granted before the page opens, so the call button reaches its confirm
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        ContractDetailActivity d = open(ContractDetailActivity.class, detail(c));
        String shown = texts(d);
        // The contract number is shown as NO.HT followed by the contract id.
        assertTrue(shown, shown.contains("NO.HT" + c.get("id").getAsString()) && shown.contains("1年")
                && shown.contains("¥1999.99") && shown.contains("剩余天数") && shown.contains("服务对象：张三")
                && shown.contains("合同审核"));
        // The filter popup is read by reflection. Picking the type in row 1 and confirming reloads
        // the list, which must then hold only the contract review.
        d.findViewById(R.id.btnScreen).performClick();
        PopupWorkScreen screen = (PopupWorkScreen) JobSupport.field(d, "popupWorkScreen");
        RecyclerView types = screen.findViewById(R.id.rvList);
        settle(200);
        types.getChildAt(1).findViewById(R.id.tvName).performClick();
        screen.findViewById(R.id.tvComplete).performClick();
        settle(800);
        assertTrue(texts(d).contains("合同审核") && !texts(d).contains("律师函"));
        d.findViewById(R.id.btnCall).performClick();
        settle(500);
        // The call button asks first, with a dialog naming the service number.
        assertNotNull(ServiceSupport.dialog("确定拨打:400-000-0000"));
        d.findViewById(R.id.btnGroup).performClick();
        // With no legal supervisor assigned yet, the group button only shows a toast.
        assertEquals("请耐心等待分配法务主管", AppHarness.toast());
        d.findViewById(R.id.btnRenew).performClick();
        // Renew may queue other activities first, so the queue is drained until the renewal
        // screen's intent; a null ends the loop and fails the assert.
        Intent renew = next();
        while (renew != null && !renew.getComponent().getClassName().equals(ContractRenewalActivity.class.getName())) renew = next();
        assertNotNull(renew);
    }

    @Test
    public void endedOrWeChatContractRefusesRenewalGroupChatAndFilter() {
        ServiceSupport.server();
        JsonObject c = ServiceSupport.paidContract(ServiceSupport.login());
        // These edits to the seeded contract must show on the page. The finality time makes it
        // ended, the team code and chatType "1" send chat to WeChat, and the empty typeArray
        // leaves nothing to filter.
        c.addProperty("finalityTime", "2025-01-01 00:00:00");
        c.addProperty("code", "team" + c.get("id").getAsString());
        c.addProperty("chatType", "1");
        c.add("typeArray", new JsonArray());
        ContractDetailActivity d = open(ContractDetailActivity.class, detail(c));
        assertTrue(texts(d).contains("已结束"));
        d.findViewById(R.id.btnRenew).performClick();
        assertEquals("只能对进行中合同续费", AppHarness.toast());
        d.findViewById(R.id.btnGroup).performClick();
        assertEquals("请移步到微信群咨询", AppHarness.toast());
        d.findViewById(R.id.btnScreen).performClick();
        assertEquals("暂无内容可筛选", AppHarness.toast());
    }

    @Test
    public void renewalAddsExtraCountsAndOrdersUnpaid() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject c = ServiceSupport.paidContract(uid);
        ContractDetailActivity d = open(ContractDetailActivity.class, detail(c));
        d.findViewById(R.id.btnRenew).performClick();
        Intent intent = next();
        while (!intent.getComponent().getClassName().equals(ContractRenewalActivity.class.getName())) intent = next();
        // Renewal shows the contract's package before any counts change.
        ContractRenewalActivity renewal = open(ContractRenewalActivity.class, intent);
        assertTrue(texts(renewal).contains("企业法务基础版"));
        // The counts screen is opened from the queued intent. Setting 5 urgent services and
        // confirming sets its result, which is passed back to renewal with code 101 and must raise
        // the shown price to 2099.99.
        renewal.findViewById(R.id.btnSelectBanben).performClick();
        Intent pick = next();
        ContractVersionActivity counts = open(ContractVersionActivity.class, pick);
        ((EditText) counts.findViewById(R.id.etInputjj)).setText("5");
        counts.findViewById(R.id.btnConfirm).performClick();
        shadowOf(renewal).receiveResult(pick, 101, shadowOf(counts).getResultIntent());
        assertTrue(texts(renewal), texts(renewal).contains("2099.99"));
        renewal.findViewById(R.id.btnSelectYear).performClick();
        // The year wheel is moved to value 1 and confirmed by tapping its 确定 button inside the
        // layout.
        ProfileTest.wheel(renewal.findViewById(R.id.layout)).setValue(1);
        JobSupport.tap(renewal.findViewById(R.id.layout), "确定");

        renewal.findViewById(R.id.btnPay).performClick();
        settle(800);
        // Paying must create exactly one renew order for this user, with the summed price and
        // payState 0, still unpaid.
        List<JsonObject> orders = ServiceSupport.store().find("orders", o -> o.get("userId").getAsString().equals(uid)
                && o.get("kind").getAsString().equals("renew"));
        assertEquals(1, orders.size());
        assertEquals("4099.98", orders.get(0).get("payMoney").getAsString()); // two years, five urgent services
        assertEquals(0, orders.get(0).get("payState").getAsInt());
    }

    @Test
    public void renewalCountsMayNotFallBelowTheIncludedOnes() {
        ServiceSupport.server();
        // The counts already included in the contract: no field on the counts screen may go below
        // its own value.
        com.zennedor.lawclient.bean.ServerBean bean = new com.zennedor.lawclient.bean.ServerBean();
        bean.setCallServ(2);
        bean.setLawsuitServ(1);
        bean.setRiskServ(1);
        bean.setUrgeServ(3);
        ContractVersionActivity counts = open(ContractVersionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractVersionActivity.class).putExtra("data", bean));
        // fields and says are parallel arrays: says[i] is the refusal for fields[i], in the order
        // on-site service, lawsuit fee, risk lecture, urgent, matching the setters above.
        int[] fields = {R.id.etInputsmfw, R.id.etInputssf, R.id.etInputfxjz, R.id.etInputjj};
        String[] says = {"上门服务数不能小于2", "10万内诉讼费不能小于1", "企业风险讲座不能小于1", "加急不能小于3"};
        for (int i = 0; i < fields.length; i++) {
            EditText field = counts.findViewById(fields[i]);
            String was = field.getText().toString();
            // Each field in turn is set to 0 and confirmed, then restored, so only one field is
            // below its minimum at a time.
            field.setText("0");
            counts.findViewById(R.id.btnConfirm).performClick();
            assertEquals(says[i], AppHarness.toast());
            field.setText(was);
        }
    }
}
