/*
 * Writes one document into a "team" sub-folder of the enclosure cache dir and opens the file
 * manager. It checks the listed name and size, then taps the entry's share button and checks the
 * path of the file handed to the share chooser.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zennedor.baselib.utils.FileUtils;
import com.zennedor.lawclient.activity.FileManagerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    @Test
    public void listsDownloadedFilesAndSharesOne() throws Exception {
        File folder = new File(FileUtils.INSTANCE.getEnclosureCacheDir(), "team");
        folder.mkdirs();
        Files.write(new File(folder, "起诉状.docx").toPath(), "诉讼请求".getBytes(StandardCharsets.UTF_8));
        // The share target is registered first, so the share tap has an activity to resolve.
        FilePreviewTest.installWeChat();

        FileManagerActivity files = start(FileManagerActivity.class);
        settle(200);
        // The size is the UTF-8 length of the text written above: four CJK characters at three
        // bytes each give 12 B.
        assertTrue(texts(files).contains("起诉状.docx | 12 B"));
        RecyclerView list = files.findViewById(R.id.rvWorkList);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnShare).performClick();
        assertTrue(FilePreviewTest.sharedFile().getPath().endsWith("/file/team/起诉状.docx"));
    }
}
