/*
 * Walks through the article screens against the harness server. The hot article list opens a
 * detail that counts the view, collects the article into the server's store and shows the share
 * popup. The case list loads a second page and then reports no more data. The knowledge tab
 * switches between category sets. fromHome opens a list screen from a home-screen entry.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static com.zennedor.lawclient.JobSupport.row;
import static com.zennedor.lawclient.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.lawclient.activity.cases.CaseAnalysisActivity;
import com.zennedor.lawclient.activity.cases.CaseAnalysisDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import razerdp.basepopup.BasePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /**
     * Builds the home screen, lets its requests settle and drains every activity it started, so
     * next() after the click returns only the screen the click opened.
     */
    private static CaseAnalysisActivity fromHome(int view) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(800);
        while (next() != null) ;
        main.findViewById(view).performClick();
        CaseAnalysisActivity cases = Robolectric.buildActivity(CaseAnalysisActivity.class, next()).setup().get();
        settle(1000);
        return cases;
    }

    @Test
    public void hotArticleOpensWithViewsAndIsCollectedAndShared() {
        String uid = JobSupport.login("13900080011");
        CaseAnalysisActivity cases = fromHome(R.id.clLawHot);
        // The list opens on 全部 with the article's date and a view count of 430.
        assertTrue(texts(cases).startsWith("法律热文 | 全部 | 劳动用工 | 合同 | 加班费的计算标准 | 2024-03-08 | 430"));
        tap(cases.getWindow().getDecorView(), "加班费的计算标准");
        Intent open = next();
        assertEquals("a3", open.getStringExtra("id"));
        CaseAnalysisDetailActivity detail = Robolectric.buildActivity(CaseAnalysisDetailActivity.class, open).setup().get();
        settle(800);
        // The detail shows 431, one above the list, so opening it records a view.
        assertTrue(texts(detail).startsWith("详情 | 加班费的计算标准 | 2024-03-08 | 431 | 收藏"));
        detail.findViewById(R.id.linCollect).performClick();
        settle(500);
        assertTrue(texts(detail).endsWith("已收藏 |"));
        // Exactly one collect row links this user, article a3 and type hot.
        assertEquals(1, AppHarness.server().store().find("collects", c -> c.get("userId").getAsString().equals(uid)
                && c.get("objId").getAsString().equals("a3") && c.get("type").getAsString().equals("hot")).size());
        detail.findViewById(R.id.btnRightImg).performClick();
        // The popup is read from the activity's private field popupShare.
        BasePopupWindow share = JobSupport.field(detail, "popupShare");
        assertTrue(share.isShowing());
        assertTrue(JobSupport.texts(share.getContentView()).startsWith("微信好友 | 复制链接"));
    }

    @Test
    public void caseListPagesOnToTheLastPage() {
        // Adds 21 case rows; total counts them together with any case articles the server already
        // had.
        for (int i = 0; i < 21; i++) {
            AppHarness.server().store().add("articles", row("type", "case", "classify", "其他", "title", "分页案例" + i,
                    "createTime", "2023-01-01 00:00:00"));
        }
        int total = AppHarness.server().store().find("articles", a -> a.get("type").getAsString().equals("case")).size();
        CaseAnalysisActivity cases = fromHome(R.id.clCases);
        View page = cases.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.rvList);
        // The first page stops at 20 items and shows no footer saying there is no more data.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(JobSupport.texts(page).contains("No More Data"));
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoLoadMore();
        // The clock step lets the refresh layout's timers fire, and settle finishes the page
        // request. One load brings the list to total and shows the footer, so that page was the
        // last.
        AppHarness.advance(1000);
        settle(800);
        assertEquals(total, list.getAdapter().getItemCount());
        assertTrue(JobSupport.texts(page).contains("No More Data"));
    }

    @Test
    public void knowledgeTabSwitchesBetweenHotAndCaseCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(800);
        main.findViewById(R.id.rb3).performClick();
        settle(800);
        assertTrue(texts(main), texts(main).contains("法律热文 | 案情分析 | 全部 | 劳动用工 | 合同 |"));
        // rbCases swaps the category row from the hot set to the case set and lists case articles.
        main.findViewById(R.id.rbCases).performClick();
        settle(800);
        assertTrue(texts(main), texts(main).contains("法律热文 | 案情分析 | 全部 | 民事 | 刑事 |"));
        assertTrue(texts(main), texts(main).contains("装修合同违约案例分析"));
    }
}
