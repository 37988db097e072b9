/*
 * Opens the picture preview with three comma-joined URLs and index 1. It then checks the page
 * count, the starting page and the counter text, which shows the one-based page over the total.
 */
package com.zennedor.baselib.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennedor.baselib.R;
import com.zennedor.baselib.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PicPreviewActivityTest {
    @Test
    public void opensAtTheGivenPictureAndCountsPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicPreviewActivityAbstract.class)
                .putExtra("path", "http://localhost/p/1.png,http://localhost/p/2.png,http://localhost/p/3.png")
                .putExtra("index", 1);
        PicPreviewActivityAbstract activity =
                Robolectric.buildActivity(PicPreviewActivityAbstract.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vPagerPics);
        TextView counter = activity.findViewById(R.id.tvNum);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Current item 1 of 3 pages reads 2/3, the index plus one over the count.
        assertEquals("2/3", counter.getText().toString());

        pager.setCurrentItem(2);
        // Checked straight after setCurrentItem, without running the looper, so the counter
        // follows the page change at once.
        assertEquals("3/3", counter.getText().toString());
    }
}
