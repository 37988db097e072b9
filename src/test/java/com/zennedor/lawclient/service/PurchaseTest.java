/*
 * Covers buying a legal package under Robolectric: the catalogue card leads to its detail page,
 * then to the cashier, which creates orders and contracts. It also covers the WeChat pay result
 * screen. The cashier is built from cashierIntent, package v1 at 1999.99 for two years, or from a
 * changed copy of it. The service object is picked on ServerObjActivity, and that screen's result
 * intent is handed back with receiveResult. WeChat's answer is played by calling onResp on a newly
 * started WXPayEntryActivity. Results are checked through toasts, launched intents and the order
 * and contract rows in the store.
 */
package com.zennedor.lawclient.service;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MainActivity;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.order.CashierActivity;
import com.zennedor.lawclient.activity.server.ServerDetailActivity;
import com.zennedor.lawclient.activity.server.ServerObjActivity;
import com.zennedor.lawclient.activity.server.ServerRecordActivity;
import com.zennedor.lawclient.bean.ContractBean;
import com.zennedor.lawclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void catalogueDetailShowsYearPricesAndBuysTheChosenYears() {
        ServiceSupport.server();
        MainActivity main = start(MainActivity.class);
        // rb2 switches the main screen to the catalogue tab that holds rvServer.
        main.findViewById(R.id.rb2).performClick();
        settle(800);
        RecyclerView cards = main.findViewById(R.id.rvServer);
        assertTrue(texts(main).contains("企业法务基础版"));
        cards.getChildAt(0).findViewById(R.id.clContent).performClick();
        Intent intent = next();
        assertEquals(ServerDetailActivity.class.getName(), intent.getComponent().getClassName());

        ServerDetailActivity detail = Robolectric.buildActivity(ServerDetailActivity.class, intent).setup().get();
        settle(800);
        String shown = texts(detail);
        // ¥7999.96 is exactly four times the ¥1999.99 base price, and both appear among the
        // detail's prices.
        assertTrue(shown, shown.contains("¥1999.99") && shown.contains("¥7999.96") && shown.contains("3次"));
        RecyclerView years = detail.findViewById(R.id.rvYears);
        // The third year row is ticked, and the cashier intent then carries year 3.
        years.getChildAt(2).findViewById(R.id.linContent).performClick();
        detail.findViewById(R.id.btnBuy).performClick();
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(3, cashier.getIntExtra("year", 0));
        assertEquals("v1", ((ContractBean) cashier.getSerializableExtra("data")).getId());
        // Opening the third catalogue card passes from 2, the path that cashier test below takes
        // with a day count.
        cards.getChildAt(2).findViewById(R.id.clContent).performClick();
        assertEquals(2, next().getIntExtra("from", 0));
    }

    @Test
    public void checkoutCreatesTheOrderAndItStaysUnpaid() {
        ServiceSupport.server();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent()).setup().get();
        cashier.findViewById(R.id.btnPay).performClick();
        // Paying without a service object stops at this toast.
        assertEquals("请先添加服务对象", AppHarness.toast());
        cashier.findViewById(R.id.tvAddObj).performClick();
        // Adding an object while signed out asks to log in first.
        assertNotNull(ServiceSupport.dialog("您还未登录，是否登录?"));

        String uid = ServiceSupport.login();
        ServiceSupport.paidContract(uid); // leaves a person object behind
        cashier.findViewById(R.id.tvAddObj).performClick();
        Intent pick = next();
        // type 1 opens ServerObjActivity in pick mode, so tapping a row sets a result instead of
        // editing.
        assertEquals(1, pick.getIntExtra("type", 0));
        ServerObjActivity objs = Robolectric.buildActivity(ServerObjActivity.class, pick).setup().get();
        settle(800);
        ((RecyclerView) objs.findViewById(R.id.rvList)).getChildAt(0).performClick();
        // The picked object's result intent is delivered to the cashier as if the pick screen had
        // returned. The cashier then shows 张三, the name paidContract saved.
        shadowOf(cashier).receiveResult(pick, Activity.RESULT_OK, shadowOf(objs).getResultIntent());
        assertTrue(texts(cashier).contains("张三"));

        ((RadioButton) cashier.findViewById(R.id.rbWx)).setChecked(true);
        // Paying through WeChat stores an order with payWay wechat and payState 0. The cashier
        // stays open because no pay answer has arrived.
        cashier.findViewById(R.id.btnPay).performClick();
        settle(1000);
        List<JsonObject> orders = ServiceSupport.store().find("orders", o -> o.get("userId").getAsString().equals(uid)
                && o.get("payWay").getAsString().equals("wechat"));
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).get("payState").getAsInt());
        assertTrue(!cashier.isFinishing());

        WXPayEntryActivity wx = start(WXPayEntryActivity.class);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel code from WeChat shows the cancel toast and finishes only the pay entry screen.
        wx.onResp(cancelled);
        assertEquals("取消支付", AppHarness.toast());
        assertTrue(wx.isFinishing());

        ((RadioButton) cashier.findViewById(R.id.rbZfb)).setChecked(true);
        // Alipay gets a longer wait, and the test requires some toast other than the success one.
        cashier.findViewById(R.id.btnPay).performClick();
        settle(3000);
        assertNotEquals("支付成功", AppHarness.toast());
        assertNotNull(AppHarness.toast());
        // paidContract set its own order to payState 1, so the two unpaid rows are this test's
        // WeChat and Alipay orders.
        orders = ServiceSupport.store().find("orders", o -> o.get("userId").getAsString().equals(uid) && o.get("payState").getAsInt() == 0);
        assertEquals(2, orders.size());

        ContractBean single = new ContractBean();
        single.setId("v3");
        // With from 2, year 30 is shown as 30 days (30天), and package v3 is bought once.
        Intent fromTwo = cashierIntent().putExtra("from", 2).putExtra("year", 30).putExtra("data", single);
        CashierActivity once = Robolectric.buildActivity(CashierActivity.class, fromTwo).setup().get();
        assertTrue(texts(once).contains("30天"));
        once.findViewById(R.id.tvAddObj).performClick();
        // The result intent from the earlier pick is reused to choose the same person again.
        shadowOf(once).receiveResult(next(), Activity.RESULT_OK, shadowOf(objs).getResultIntent());
        once.findViewById(R.id.btnPay).performClick();
        settle(1000);
        // Only the new v3 purchase is counted: paidContract's contract has payState 1 and falls
        // outside this filter.
        assertEquals(1, ServiceSupport.store().find("contracts", c -> c.get("userId").getAsString().equals(uid)
                && c.get("contractType").getAsString().equals("1") && c.get("payState").getAsInt() == 0).size());
    }

    @Test
    public void wechatPayResultFailsOrPaysAndThenShowsTheRecordsAndTheLegalTab() {
        ServiceSupport.server();
        // isFirst false in the myapp preferences, together with clearing the stored api before
        // initApp runs again, sets the app up as in a later launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("myapp", 0).edit().putBoolean("isFirst", false).commit();
        MyApp.Companion.setApi(null);
        MyApp.Companion.getInstance().initApp(); // a later launch, consent given before
        ServiceSupport.paidContract(ServiceSupport.login()); // leaves a person object behind
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb2).performClick();
        settle(800);
        main.findViewById(R.id.linOver).performClick(); // 已结束, behind the login gate
        // The ended-service entry opens its list with type 1 once signed in.
        assertEquals(1, next().getIntExtra("type", -1));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent()).setup().get();
        cashier.findViewById(R.id.tvAddObj).performClick();
        Intent pick = next();
        ServerObjActivity objs = Robolectric.buildActivity(ServerObjActivity.class, pick).setup().get();
        settle(800);
        ((RecyclerView) objs.findViewById(R.id.rvList)).getChildAt(0).performClick();
        shadowOf(cashier).receiveResult(pick, Activity.RESULT_OK, shadowOf(objs).getResultIntent());
        ((RadioButton) cashier.findViewById(R.id.rbWx)).setChecked(true);
        // The pay codes and the toasts they should produce are paired by index: first a failure,
        // then a success, both on the same cashier.
        int[] codes = {BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_OK};
        String[] toasts = {"支付失败", "支付成功"};
        for (int i = 0; i < codes.length; i++) {
            cashier.findViewById(R.id.btnPay).performClick();
            settle(1000);
            // A sendReq log from the WeChat SDK shows that each press really sent a pay request.
            assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
            PayResp resp = new PayResp();
            resp.errCode = codes[i]; // the test plays WeChat answering
            start(WXPayEntryActivity.class).onResp(resp);
            assertEquals(toasts[i], AppHarness.toast());
        }
        // After the success answer the cashier finishes and opens the service records with type 0.
        // It also leaves the main screen on its rb5 tab.
        assertTrue(cashier.isFinishing());
        Intent records = next();
        assertEquals(ServerRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(0, records.getIntExtra("type", -1));
        assertTrue(((RadioButton) main.findViewById(R.id.rb5)).isChecked());
    }

    /**
     * Builds the default cashier intent: package v1 named 企业法务基础版, priced 1999.99, for year 2,
     * with no from extra.
     */
    private static Intent cashierIntent() {
        ContractBean bean = new ContractBean();
        bean.setId("v1");
        bean.setNickname("企业法务基础版");
        bean.setPrice(new java.math.BigDecimal("1999.99"));
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CashierActivity.class)
                .putExtra("year", 2).putExtra("data", bean);
    }
}
