/*
 * Taps the About, user agreement and privacy entries of SettingActivity in turn. Each tap must
 * start a WebActivity that loads HTML containing a phrase from that page. entries and pages are
 * paired by index, so a new entry needs its phrase at the same position.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zennedor.lawclient.activity.WebActivity;
import com.zennedor.lawclient.activity.personal.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void aboutAgreementAndPrivacyShowTheirPages() {
        AppHarness.server();
        SettingActivity settings = start(SettingActivity.class);
        int[] entries = {R.id.tvAbout, R.id.tvAgreement, R.id.tvPrivacy};
        String[] pages = {"为中小企业和个人提供在线法律服务", "欢迎使用本应用", "我们仅在提供服务所必需的范围内"};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            Intent intent = next();
            WebActivity web = start(WebActivity.class, intent);
            // Settling lets the page text arrive before the WebView's last loaded data is read.
            settle(1000);
            WebView view = web.findViewById(R.id.webView);
            assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains(pages[i]));
        }
    }
}
