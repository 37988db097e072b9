/*
 * Walks from the home tab's "more" link to the recommended-lawyer list and into one lawyer's
 * detail page, then checks what the consult button does for two kinds of user. A user without a
 * team collects the lawyer, opens an award picture, and starts a consult: a greeting lands in the
 * store's imMsgs and the chat screen opens. A user with a paid, active team contract is sent to
 * the legal-team screen instead.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static com.zennedor.lawclient.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.baselib.activity.PicPreviewActivityAbstract;
import com.zennedor.lawclient.activity.lawyer.LawyerDetailActivity;
import com.zennedor.lawclient.activity.lawyer.RecomLawyerActivity;
import com.zennedor.lawclient.nim.activity.MyP2PMessageActivity;
import com.zennedor.lawclient.activity.v3.MyLegalActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LawyerJobsTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    private static LawyerDetailActivity lawyerFromHome(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        while (next() != null) ;
        // Each next screen is built from the intent the previous tap started, because Robolectric
        // only records started activities.
        main.findViewById(R.id.tvMore).performClick();
        RecomLawyerActivity more = Robolectric.buildActivity(RecomLawyerActivity.class, next()).setup().get();
        settle(800);
        assertTrue(texts(more).contains("李静 | 年限  8年 | 擅长  婚姻家庭,继承"));
        tap(more.getWindow().getDecorView(), name);
        LawyerDetailActivity detail = Robolectric.buildActivity(LawyerDetailActivity.class, next()).setup().get();
        settle(800);
        return detail;
    }

    @Test
    public void recommendedLawyerPageCollectsShowsAwardsAndConsults() {
        String uid = JobSupport.login("13900080031");
        LawyerDetailActivity detail = lawyerFromHome("李静");
        // Tapping the name opens the detail with the lawyer's "id" extra.
        assertEquals("s2", detail.getIntent().getStringExtra("id"));
        assertTrue(texts(detail).startsWith("律师详情 | 李静 | 从业年限  执业8年 | 执业编号  15101200000000002 | 擅长领域  婚姻家庭,继承 | 荣誉"));
        RecyclerView awards = detail.findViewById(R.id.rvCertificate);
        awards.getChildAt(0).performClick();
        Intent pic = next();
        assertEquals(PicPreviewActivityAbstract.class.getName(), pic.getComponent().getClassName());
        // The first award opens the picture preview at index 0.
        assertEquals(0, pic.getIntExtra("index", -1));
        detail.findViewById(R.id.img1).performClick();
        settle(400);
        // Tapping the collect icon must leave exactly one "attorney" collect row for this user and
        // lawyer.
        assertEquals(1, AppHarness.server().store().find("collects", c -> c.get("userId").getAsString().equals(uid)
                && c.get("objId").getAsString().equals("s2") && c.get("type").getAsString().equals("attorney")).size());
        detail.findViewById(R.id.btnP2p).performClick();
        settle(500);
        // The harness clock is moved on 900 ms and the looper settled before the sent message and
        // the chat screen are checked.
        AppHarness.advance(900);
        settle(300);
        List<JsonObject> sent = AppHarness.server().store().find("imMsgs", m -> m.get("fromAccount").getAsString().equals(uid));
        assertEquals("李静律师你好，我想咨询一些法律问题！", sent.get(0).get("content").getAsString());
        // The chat goes to session "s9", not to the lawyer's detail id.
        assertEquals("s9", sent.get(0).get("sessionId").getAsString());
        assertEquals(MyP2PMessageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void userWithALegalTeamConsultsThere() {
        String uid = JobSupport.login("13900080032");
        // A paid, active contract with a team name marks this user as having a legal team.
        JsonObject contract = JobSupport.row("userId", uid, "code", "T80032", "teamName", "法务群", "payState", "1", "state", "1");
        AppHarness.server().store().add("contracts", contract);
        LawyerDetailActivity detail = lawyerFromHome("王明");
        detail.findViewById(R.id.btnP2p).performClick();
        settle(500);
        // With that contract, the consult tap opens the team screen rather than a chat.
        assertEquals(MyLegalActivity.class.getName(), next().getComponent().getClassName());
    }
}
