/*
 * Searches the knowledge base through SearchActivity, with the key passed as an extra. It follows
 * the first hit into KnowledgeDetailsActivity and then its attachment toward FilePreviewActivity.
 * Each step's shown text and the extras passed on are checked. A second test checks that a key
 * made only of spaces is refused with a toast.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static com.zennedor.lawclient.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zennedor.lawclient.activity.FilePreviewActivity;
import com.zennedor.lawclient.activity.v2.KnowledgeDetailsActivity;
import com.zennedor.lawclient.activity.v2.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeSearchTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void searchFindsAnEntryWhoseAttachmentOpensInThePreview() {
        // The "key" extra makes the search run when the screen opens, with no typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "劳动");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle(800);
        assertTrue(texts(search).startsWith("劳动 | 劳动合同签订指引 | 更新时间 2024-01-10 09:00:00"));
        // tap clicks the nearest clickable view that holds this title.
        tap(search.getWindow().getDecorView(), "劳动合同签订指引");
        Intent open = next();
        // The detail screen is opened by the entry's "number" extra.
        assertEquals("ZS001", open.getStringExtra("number"));
        KnowledgeDetailsActivity detail = Robolectric.buildActivity(KnowledgeDetailsActivity.class, open).setup().get();
        settle(800);
        assertTrue(texts(detail).startsWith("知识详情 | 劳动合同签订指引 | 2024-01-10 09:00:00 | "));
        // The body text comes last but one, and the attachment's file name closes the screen.
        assertTrue(texts(detail).endsWith("劳动合同应当以书面形式订立，载明合同期限、工作内容、劳动报酬等条款。 | 劳动合同签订指引.txt |"));
        tap(detail.getWindow().getDecorView(), "劳动合同签订指引.txt");
        Intent file = next();
        assertEquals(FilePreviewActivity.class.getName(), file.getComponent().getClassName());
        // The attachment is passed on in the same "url" extra that FilePreviewTest sets.
        assertTrue(file.getStringExtra("url").endsWith("doc/labor-contract-guide.txt"));
    }

    @Test
    public void blankKeyAsksForOne() {
        SearchActivity search = AppHarness.start(SearchActivity.class);
        EditText input = search.findViewById(R.id.etInput);
        input.setText("  ");
        // Firing the search action acts as the keyboard's search key; the two spaces count as no
        // key at all.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }
}
