/*
 * Opens FilePreviewActivity with "url" and "name" extras pointing at files on the test server. It
 * checks how a text file, an image and an unreachable address are shown, downloaded and shared.
 * preview builds the url from the server's base url. more opens the right-hand menu and reaches
 * the activity's private popupFileMore by reflection. confirm reads the latest dialog's message,
 * taps its confirm button and waits. installWeChat and sharedFile are also used by
 * FileManagerTest: the first registers the share activity in the package manager, and the second
 * unpacks the chooser intent.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zennedor.baselib.utils.FileUtils;
import com.zennedor.lawclient.activity.FileManagerActivity;
import com.zennedor.lawclient.activity.FilePreviewActivity;
import com.zennedor.lawclient.popup.PopupFileMore;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FilePreviewTest {

    /**
     * WeChat's share screen on the device, which FileShareUtils aims at. FileProvider keeps the roots it
     * first saw for the JVM, while each Robolectric test has new folders: they are looked up afresh.
     */
    static void installWeChat() throws Exception {
        AppHarness.server();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
    }

    /** The file the share chooser hands to WeChat. */
    static Uri sharedFile() {
        Intent chooser = next();
        // The share starts a chooser whose wrapped send intent sits in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent must be aimed at the com.tencent.mm package registered by installWeChat,
        // and it carries the file uri in EXTRA_STREAM.
        assertEquals("com.tencent.mm", send.getComponent().getPackageName());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static FilePreviewActivity preview(String key, String name) {
        return previewUrl(AppHarness.server().baseUrl() + key, name);
    }

    private static FilePreviewActivity previewUrl(String url, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilePreviewActivity.class)
                .putExtra("url", url).putExtra("name", name);
        FilePreviewActivity preview = start(FilePreviewActivity.class, intent);
        // The wait lets the file download and be rendered before callers read the screen.
        settle(1500);
        return preview;
    }

    private static View more(FilePreviewActivity preview, int button) throws Exception {
        preview.findViewById(R.id.btnRightImg).performClick();
        Field field = FilePreviewActivity.class.getDeclaredField("popupFileMore");
        field.setAccessible(true);
        PopupFileMore popup = (PopupFileMore) field.get(preview);
        // The menu must be showing before one of its buttons is looked up and clicked.
        assertTrue(popup.isShowing());
        return popup.findViewById(button);
    }

    private static String confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read before the confirm tap, so callers can tell which of two consecutive
        // dialogs they just confirmed.
        String message = ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
        dialog.findViewById(R.id.tvComplete).performClick();
        settle(1500);
        return message;
    }

    @Test
    public void documentShowsInTheReaderAndDownloadsToTheFileFolder() throws Exception {
        FilePreviewActivity preview = preview("law-abiding/doc/labor-contract-guide.txt", "劳动合同指引.txt");
        assertTrue(texts(preview).contains("劳动合同签订指引：书面订立"));
        // Opening the same name twice more must keep every copy: the second and third downloads
        // get "(2)" and "(3)" before the extension instead of overwriting the first.
        preview("law-abiding/doc/labor-contract-guide.txt", "劳动合同指引.txt"); // the same name again keeps each file
        preview("law-abiding/doc/labor-contract-guide.txt", "劳动合同指引.txt");
        assertTrue(new File(FileUtils.INSTANCE.getEnclosureCacheDir(), "劳动合同指引(2).txt").exists());
        assertTrue(new File(FileUtils.INSTANCE.getEnclosureCacheDir(), "劳动合同指引(3).txt").exists());

        more(preview, R.id.btnDownload).performClick();
        // A download needs two confirmations: the first starts it, and the second, shown on
        // success, offers the folder.
        assertEquals("确认开始下载？", confirm());
        assertEquals("下载成功是否打开对应文件夹？", confirm());
        // Confirming the folder offer opens the file manager screen.
        assertEquals(FileManagerActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pictureShowsInTheImageViewAndSharesToWeChat() throws Exception {
        installWeChat();
        FilePreviewActivity preview = preview("law-abiding/img/cover.png", "封面.png");
        // An image goes to the image view, and the web layout used for documents stays hidden.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.layoutWeb).getVisibility());

        more(preview, R.id.btnShare).performClick();
        // The shared file is the downloaded copy in the file folder, not the remote url.
        assertTrue(sharedFile().getPath().endsWith("/file/封面.png"));
    }

    @Test
    public void aFailedDownloadClosesItsLoadingDialog() throws Exception {
        // The address cannot be reached, so the loading dialog must already be closed after the
        // failed preview.
        FilePreviewActivity preview = previewUrl(AppHarness.unreachable("guide.txt"), "指引.txt");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        more(preview, R.id.btnDownload).performClick();
        assertEquals("确认开始下载？", confirm());
        // The failed download must close its loading dialog as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
