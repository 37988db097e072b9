/*
 * Boots MainActivity against the test server, which is started once for the class, and checks the
 * home tab. This covers the city and category row, the recommended lawyers, the unread dot raised
 * by a seeded message, and the update dialog and its install intent. It also covers banner clicks
 * by banner type, the city picker's effect on plans, and paging of consult categories. Taps are
 * judged by the intents they start, read with next(); loops that call next() until null empty that
 * queue first, so the next read belongs to the tap.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static com.zennedor.lawclient.JobSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennedor.baselib.utils.SharePreUtils;
import com.zennedor.lawclient.activity.VideoPlayerActivity;
import com.zennedor.lawclient.activity.WebActivity;
import com.zennedor.lawclient.activity.lawyer.LawyerDetailActivity;
import com.zennedor.lawclient.activity.server.ServerDetailActivity;
import com.zennedor.lawclient.fragment.HomeFragment;
import com.zennedor.lawclient.popup.PopupCity;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void homeShowsCatalogueUnreadDotUpdateCityAndBanner() {
        String uid = JobSupport.login("13900080001");
        // A notice message for this user makes the unread dot on the main screen visible.
        AppHarness.server().store().add("messages", JobSupport.row("userId", uid, "type", "notice", "title", "通知"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        String shown = texts(main);
        // The shown text is also the assertion message, so a failure prints the whole screen.
        assertTrue(shown, shown.startsWith("成都 | 劳动纠纷 | 合同纠纷 | 婚姻家庭 | 债权债务"));
        assertTrue(shown, shown.contains("王明 | 年限  12年 | 擅长  劳动争议,合同纠纷"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unRead).getVisibility());
        assertTrue(JobSupport.dialogTexts().contains("发现新版本 1.1.0"));
        while (next() != null) ;
        // Confirming the update dialog starts its download.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle(1500);
        // An intent with the package-archive MIME type is expected once the update file has
        // downloaded.
        assertEquals("application/vnd.android.package-archive", next().getType()); // the downloaded update is installed
        ((RecyclerView) main.findViewById(R.id.rvList)).getChildAt(0).performClick();
        Intent lawyer = next();
        // Class name and "id" extra are joined into one string, so a failure shows both.
        assertEquals(LawyerDetailActivity.class.getName() + " s1", lawyer.getComponent().getClassName() + " " + lawyer.getStringExtra("id"));

        Banner<?, ?> banner = main.findViewById(R.id.banHome);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, so
        // pages can be reached by adapter position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        while (next() != null) ;
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next();
        assertEquals(ServerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the intent the banner tap produced.
        ServerDetailActivity plan = Robolectric.buildActivity(ServerDetailActivity.class, detail).setup().get();
        settle(800);
        assertTrue(texts(plan).contains("¥15996.00")); // four years of the second package

        main.findViewById(R.id.rb2).performClick();
        settle(800);
        // The second tab lists a plan for the default city.
        assertTrue(texts(main).contains("企业法务基础版"));
        main.findViewById(R.id.rb1).performClick();
        // The home fragment is found under the tag "tab0" to reach its private city popup.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        main.findViewById(R.id.tvCity).performClick();
        PopupCity popup = field(home, "popupCity");
        RecyclerView cities = popup.getContentView().findViewById(R.id.rvCity);
        // The popup's list is measured and laid out by hand so that its third child exists before
        // it is clicked.
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 1000);
        cities.getChildAt(2).performClick();
        // The picked city is saved under the "city" key.
        assertEquals("北京", SharePreUtils.INSTANCE.getString("city"));
        settle(800);
        assertTrue(texts(main).startsWith("北京 | "));
        main.findViewById(R.id.rb2).performClick();
        // After the switch to the new city, the plan shown before is no longer listed.
        assertFalse(texts(main).contains("企业法务基础版"));
        main.findViewById(R.id.rb1).performClick();
    }

    @Test
    public void bannersOpenByTheirType() {
        // A video banner is added, so the third checked position opens the video player.
        AppHarness.server().store().add("banners", JobSupport.row("type", "video", "cover", "v.png", "content", "v.mp4"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        Banner<?, ?> banner = main.findViewById(R.id.banHome);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Expected target and "type" extra for adapter positions 2, 3 and 4; getIntExtra returns 0
        // when the extra is absent.
        String[] opens = {WebActivity.class.getName() + " 5", WebActivity.class.getName() + " 6", VideoPlayerActivity.class.getName() + " 0"};
        for (int i = 0; i < opens.length; i++) {
            while (next() != null) ;
            // Each page is made current before it is clicked, so its holder is found at that
            // adapter position.
            banner.getViewPager2().setCurrentItem(i + 2, false);
            settle(100);
            pages.findViewHolderForAdapterPosition(i + 2).itemView.performClick();
            Intent intent = next();
            assertEquals(opens[i], intent.getComponent().getClassName() + " " + intent.getIntExtra("type", 0));
        }
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(main, WebActivity.class)
                .putExtra("type", 6).putExtra("content", AppHarness.server().baseUrl() + "oss/law-abiding/doc/about.html")).setup().get();
        // A type-6 WebActivity given a url loads that url into its WebView.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("doc/about.html"));
    }

    @Test
    public void consultCategoriesArePagedEightToAPage() {
        // Five more categories are added under names numbered 5 to 9.
        for (int i = 5; i <= 9; i++) AppHarness.server().store().add("consults", JobSupport.row("nickname", "分类" + i));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        ViewPager2 pager = main.findViewById(R.id.vPager);
        // With eight to a page, the categories fill two pages.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(texts(main).contains("分类8 | "));
        // The eighth category ends the first page and the ninth starts the second.
        assertFalse(texts(main).contains("分类9"));
        pager.setCurrentItem(1, false);
        settle(300);
        assertTrue(texts(main).contains("分类9 | "));
    }
}
