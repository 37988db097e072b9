/*
 * Drives the invoicing screens, the team list and the package teaser end to end under Robolectric,
 * against the data in the test server's store. Each test points the app at the server, usually
 * signs in a fresh user and seeds paid contracts through ServiceSupport. It then clicks through
 * activities and waits with settle, and reads launched intents in order with next so it can build
 * the target activity from the real intent and its extras. Checks look at toasts, screen text,
 * dialogs and the stored JSON rows. The tests also edit those rows in place to change what the
 * next load returns.
 */
package com.zennedor.lawclient.service;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.FilePreviewActivity;
import com.zennedor.lawclient.activity.v2.ChoiceContractActivity;
import com.zennedor.lawclient.activity.v2.InvoicedActivity;
import com.zennedor.lawclient.activity.v2.InvoicedApplyActivity;
import com.zennedor.lawclient.activity.v2.InvoicedInfoActivity;
import com.zennedor.lawclient.activity.v2.ServiceActivity;
import com.zennedor.lawclient.activity.v3.MyLegalActivity;
import com.zennedor.lawclient.fragment.v2.InvoicedFragment;
import com.zennedor.lawclient.fragment.v2.NotInvoicedFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAndTeamTest {

    /**
     * Returns the rcList of the first attached fragment of the given class. If no such fragment is
     * attached, it fails with an AssertionError naming the class rather than returning null.
     */
    private static RecyclerView list(InvoicedActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView().findViewById(R.id.rcList);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals title exactly and
     * returns that view's performClick result. If a match's click reports false, the search goes
     * on through later siblings, and the method returns false when nothing matched and handled the
     * click.
     */
    private static boolean tab(View v, String title) {
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) return v.performClick();
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tab(((ViewGroup) v).getChildAt(i), title)) return true;
        }
        return false;
    }

    @Test
    public void paidOrderIsInvoicedAndTheApplicationShowsItsFile() {
        // Two paid contracts give two not-invoiced rows, so two separate applications can be made.
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        ServiceSupport.paidContract(uid);
        ServiceSupport.paidContract(uid);
        InvoicedActivity invoices = start(InvoicedActivity.class);
        settle(800);
        assertTrue(texts(invoices).contains("企业法务基础版"));
        // With nothing ticked, applying only shows a toast and starts no screen, so the next()
        // below returns the intent from the second click.
        invoices.findViewById(R.id.btnApply).performClick();
        assertEquals("请选择所需的开票项", AppHarness.toast());
        list(invoices, NotInvoicedFragment.class).getChildAt(0).findViewById(R.id.layout).performClick();
        invoices.findViewById(R.id.btnApply).performClick();
        // The apply screen is built from the intent the button started, so it receives the ticked
        // items as extras.
        InvoicedApplyActivity apply = Robolectric.buildActivity(InvoicedApplyActivity.class, next()).setup().get();
        // Choosing btnZhuanPiao is what makes the stored invoice type "major", which is checked
        // below.
        apply.findViewById(R.id.btnZhuanPiao).performClick();
        apply.findViewById(R.id.btnSubmit).performClick();
        settle(800);
        assertEquals("申请成功", AppHarness.toast());
        List<JsonObject> applied = ServiceSupport.store().find("invoices", i -> i.get("userId").getAsString().equals(uid));
        assertEquals("major", applied.get(0).get("type").getAsString());
        settle(800); // the list reloads without the invoiced item; a second application sends only the newly ticked one
        list(invoices, NotInvoicedFragment.class).getChildAt(0).findViewById(R.id.layout).performClick();
        invoices.findViewById(R.id.btnApply).performClick();
        apply = Robolectric.buildActivity(InvoicedApplyActivity.class, next()).setup().get();
        // This time no invoice type is chosen before submitting.
        apply.findViewById(R.id.btnSubmit).performClick();
        settle(800);
        assertEquals("申请成功", AppHarness.toast());
        applied = ServiceSupport.store().find("invoices", i -> i.get("userId").getAsString().equals(uid));
        assertEquals(2, applied.size());
        // moneyIds is a comma-joined string, so no comma means the second application holds a
        // single item.
        assertTrue(!applied.get(1).get("moneyIds").getAsString().contains(","));

        // Editing the stored row in place marks the first application as issued, state "1". It
        // also gives it a proof file that the server serves under oss, and the next load of the
        // list reads both.
        applied.get(0).addProperty("state", "1");
        applied.get(0).addProperty("prove", ServiceSupport.server().baseUrl() + "oss/law-abiding/doc/labor-contract-guide.txt");
        // A fresh activity is started so the invoice lists load again from the edited store.
        invoices = start(InvoicedActivity.class);
        settle(800);
        // The issued applications live in InvoicedFragment, behind the tab labelled 已开票.
        tab(invoices.getWindow().getDecorView(), "已开票");
        settle(800);
        RecyclerView applications = list(invoices, InvoicedFragment.class);
        assertTrue(texts(invoices).contains("开票状态：已开票"));
        applications.getChildAt(1).findViewById(R.id.layout).performClick(); // the first application, listed below the second
        // Earlier launched intents are skipped until the one that opens InvoicedInfoActivity.
        Intent info = next();
        while (!info.getComponent().getClassName().equals(InvoicedInfoActivity.class.getName())) info = next();
        InvoicedInfoActivity one = Robolectric.buildActivity(InvoicedInfoActivity.class, info).setup().get();
        settle(800);
        // The screen text is the failure message, so a mismatch shows what was rendered.
        assertTrue(texts(one), texts(one).contains("专票") && texts(one).contains("企业法务基础版"));
        // btnView opens the proof through FilePreviewActivity, with the URL set on the stored row
        // above.
        one.findViewById(R.id.btnView).performClick();
        Intent file = next();
        assertEquals(FilePreviewActivity.class.getName(), file.getComponent().getClassName());
        assertTrue(file.getStringExtra("url").endsWith("labor-contract-guide.txt"));
    }

    @Test
    public void myTeamsOpenTheirChatOrPointToWeChat() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        JsonObject app = ServiceSupport.paidContract(uid);
        // Each team's code is "t" plus its contract id, and the chat intent later carries that
        // code as its account.
        app.addProperty("code", "t" + app.get("id").getAsString());
        app.addProperty("teamName", "法务团队甲");
        JsonObject wx = ServiceSupport.paidContract(uid);
        wx.addProperty("code", "t" + wx.get("id").getAsString());
        wx.addProperty("teamName", "微信群乙");
        // chatType "1" makes this team's row answer with a toast pointing to the WeChat group
        // instead of opening a chat.
        wx.addProperty("chatType", "1");
        MyLegalActivity legal = start(MyLegalActivity.class);
        settle(800);
        assertTrue(texts(legal).contains("法务团队甲") && texts(legal).contains("微信群乙"));
        RecyclerView rows = legal.findViewById(R.id.rvWorkList);
        // Index 1 is the second row, the WeChat team.
        rows.getChildAt(1).findViewById(R.id.clContent).performClick();
        assertEquals("请移步到微信群咨询", AppHarness.toast());
        rows.getChildAt(0).findViewById(R.id.clContent).performClick();
        Intent chat = next();
        assertEquals("t" + app.get("id").getAsString(), chat.getStringExtra("account"));
    }

    @Test
    public void packageTeaserAsksToLogInThenOpensTheServicePage() {
        ServiceSupport.server();
        ChoiceContractActivity teaser = start(ChoiceContractActivity.class);
        teaser.findViewById(R.id.btnContractBuy).performClick();
        // A signed-out tap only shows the login question; the test then signs in directly, not
        // through the dialog.
        assertNotNull(ServiceSupport.dialog("您还未登录，是否登录?"));
        ServiceSupport.login();
        teaser.findViewById(R.id.btnContractBuy).performClick();
        // Once signed in, the same button opens ServiceActivity.
        assertEquals(ServiceActivity.class.getName(), next().getComponent().getClassName());
    }
}
