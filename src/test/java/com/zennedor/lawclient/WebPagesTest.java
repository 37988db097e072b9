/*
 * Checks two uses of WebActivity. One is the about-us page reached from the Me tab, whose HTML
 * comes from the server. The other is rich text passed in the intent, whose pictures open the
 * image preview through the JavaScript bridge registered as android.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zennedor.baselib.activity.WebPreviewActivityAbstract;
import com.zennedor.baselib.utils.MJavascriptInterface;
import com.zennedor.lawclient.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aboutUsFromMeShowsTheServerText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(800);
        main.findViewById(R.id.rb6).performClick();
        settle(800);
        while (next() != null) ;
        tap(main.getWindow().getDecorView(), "关于我们");
        Intent intent = next();
        // The about-us row starts WebActivity with type 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        settle(800);
        assertTrue(AppHarness.texts(web).startsWith("关于我们"));
        WebView view = web.findViewById(R.id.webView);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("为中小企业和个人提供在线法律服务"));
    }

    @Test
    public void richTextPictureTapOpensThePreview() {
        // Type 5 makes WebActivity show the content extra, and its two images give the preview two
        // pictures.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", 5).putExtra("content", "<p>图文</p><img src=\"a.png\"><img src=\"b.png\">");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        // The loaded page wraps the content with script that calls window.android.openImage with
        // the tapped picture's src and the list of all picture URLs.
        assertTrue(html.contains("<p>图文</p>") && html.contains("window.android.openImage(this.src,urls)"));
        MJavascriptInterface js = (MJavascriptInterface) shadowOf(view).getJavascriptInterface("android");
        // Calls the bridge as the page would. b.png is the tapped picture, and the second argument
        // lists a.png and b.png, each after ^^, so the preview opens on picture 2 of 2.
        js.openImage("b.png", "^^a.png^^b.png");
        Intent preview = next();
        assertEquals(WebPreviewActivityAbstract.class.getName(), preview.getComponent().getClassName());
        WebPreviewActivityAbstract pics = Robolectric.buildActivity(WebPreviewActivityAbstract.class, preview).setup().get();
        assertEquals("2/2", ((android.widget.TextView) pics.findViewById(R.id.tvNum)).getText().toString());
    }
}
