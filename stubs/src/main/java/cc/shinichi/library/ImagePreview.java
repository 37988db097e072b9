// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served): collects the images and the start
// index, then opens ImagePreviewActivity on them. Each start() begins a fresh set of options.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static ImagePreview instance = new ImagePreview();
    private Context context;
    private int index;
    private ArrayList<String> images = new ArrayList<>();
    private boolean dragClose;
    private boolean upDragClose;
    private boolean showDownButton = true;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        this.images = new ArrayList<>(images);
        return this;
    }

    public ImagePreview setImage(String image) {
        images = new ArrayList<>();
        images.add(image);
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        dragClose = enable;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        upDragClose = enable;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public void start() {
        instance = new ImagePreview();
        // Without a context or with no images this stub returns silently and opens nothing, where
        // the library throws IllegalArgumentException; the reset on the line above has already
        // run, so the settings are dropped either way.
        if (context == null || images.isEmpty()) return;
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.IMAGES, images)
                .putExtra(ImagePreviewActivity.INDEX, index)
                .putExtra(ImagePreviewActivity.DRAG_CLOSE, dragClose)
                .putExtra(ImagePreviewActivity.UP_DRAG_CLOSE, upDragClose)
                .putExtra(ImagePreviewActivity.SHOW_DOWN, showDownButton);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
