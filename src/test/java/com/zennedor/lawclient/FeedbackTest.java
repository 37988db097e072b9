/*
 * Drives the feedback screen end to end. An empty submit is refused with a toast. Then text and
 * nine pictures, handed to the picture selector's result listener, are uploaded and submitted. The
 * test checks the server store for exactly one feedback row whose image list names nine stored
 * objects. It then calls the upload utility directly with two files whose callbacks block on a
 * shared latch, so both uploads reach onNum together, and asserts that the key list is reported
 * once. The login and user-id helpers come from MeTabTest.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennedor.baselib.callback.OssMultiCallbackListener;
import com.zennedor.baselib.utils.OssUtils;
import com.zennedor.baselib.utils.PermissionUtils;
import com.zennedor.lawclient.activity.personal.FeedbackActivity;
import com.zennedor.stub.server.Store;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void feedbackWithNinePicturesIsUploadedAndSubmitted() throws Exception {
        String phone = "13900012003";
        MeTabTest.login(phone, "反馈人");
        // The camera permission is granted before the screen starts, so tapping the first grid
        // cell is expected to open the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.cameraPermission);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        settle(800);
        // Nothing has been typed yet, so the submit must stop at the toast asserted below.
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.editDesc)).setText("希望增加夜间客服");
        RecyclerView images = feedback.findViewById(R.id.rvImg);
        // While no pictures are picked, the first cell of the image grid is the one that must
        // launch PictureSelectorActivity.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PictureSelectorActivity.class.getName(), next().getComponent().getClassName());
        List<LocalMedia> picked = AppHarness.pictures("shot", 9);
        // The picker's screens are not driven; the nine pictures go straight to the static result
        // listener held on the selection config.
        PictureSelectionConfig.listener.onResult(picked);
        settle(200);
        // Nine picks give nine items, so no extra add cell is left in the grid once it holds nine
        // pictures.
        assertEquals(9, images.getAdapter().getItemCount());

        feedback.findViewById(R.id.tvSubmit).performClick();
        // This long settle lets the nine uploads and the submit request finish before the toast
        // and the finish state are read.
        settle(3000);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        Store store = AppHarness.server().store();
        // Rows are matched on the user id looked up by phone, so only this test's submission is
        // counted.
        List<JsonObject> rows = store.find("feedbacks", f -> f.get("userId").getAsString().equals(MeTabTest.userId(phone)));
        assertEquals(1, rows.size()); // uploads finishing together submit once
        JsonObject row = rows.get(0);
        assertEquals("希望增加夜间客服", row.get("content").getAsString());
        // The imgs field is one comma-joined string, split here into one url per picture.
        String[] urls = row.get("imgs").getAsString().split(",");
        assertEquals(9, urls.length);
        // Each url, with the bucket host cut off and the "law-abiding/" prefix added, must name an
        // object in the store, which shows that each upload reached it.
        for (String url : urls) assertNotNull(store.object("law-abiding/" + url.replace("https://oss-bucket.example/", "")));

        // two uploads that finish together (each waits in onNum for the other) report their keys once
        CountDownLatch together = new CountDownLatch(2);
        AtomicInteger reports = new AtomicInteger();
        // The compressed paths of the first two picks are uploaded again, outside the screen, to
        // test the utility's completion reporting on its own.
        OssUtils.Companion.get().uploadMultiFile(Arrays.asList(picked.get(0).getCompressPath(), picked.get(1).getCompressPath()),
                new OssMultiCallbackListener<PutObjectRequest, PutObjectResult>() {
                    @Override public void onNum(Integer num) {
                        together.countDown();
                        // Each onNum counts down and then waits up to five seconds, so neither
                        // upload returns until both have reached onNum; an interrupt is ignored.
                        try { together.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
                    }
                    @Override public void onResultData(List<String> keys) { reports.incrementAndGet(); }
                    @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) { }
                    @Override public void onProgress(Integer progress) { }
                    @Override public void onFailure(PutObjectRequest request, ClientException c, ServiceException s) { }
                });
        // Both uploads must reach onNum within five seconds.
        assertTrue(together.await(5, TimeUnit.SECONDS));
        // The pause gives a late second onResultData time to arrive before the count is read.
        Thread.sleep(300);
        assertEquals(1, reports.get());
    }
}
