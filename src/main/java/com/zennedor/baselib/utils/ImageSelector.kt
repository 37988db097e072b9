/*
 * Opens PictureSelector's gallery limited to images, either in multi-select or in single-select
 * mode, with a camera entry and compression turned on. The chosen pictures come back through the
 * caller's OnResultCallbackListener. Both entry points hand the gallery the private GlideEngine,
 * whose methods PictureSelector calls to draw folder covers, grid cells and previews.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Picks pictures from the gallery or the camera with PictureSelector; the results are compressed
 * (LocalMedia.compressPath).
 */
object ImageSelector {
    /** Up to max pictures; the ones in selected start checked. */
    fun selectImg(activity: Activity, selected: List<LocalMedia>, max: Int, listener: OnResultCallbackListener<LocalMedia>) {
        // max goes unchanged to maxSelectNum, and the items in selected are handed over as the
        // current selection before the gallery opens.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .selectionMode(PictureConfig.MULTIPLE)
            .maxSelectNum(max)
            .selectionData(selected)
            .isCamera(true)
            .isCompress(true)
            .forResult(listener)
    }

    /**
     * Single mode returns at most one picture and starts with nothing pre-selected.
     */
    fun selectSingle(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isCompress(true)
            .forResult(listener)
    }

    /** PictureSelector draws its thumbnails and previews through Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            // All four engine methods run the same plain Glide load, with no size, crop or caching
            // options, so covers, grid cells and previews are drawn the same way.
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context, url: String, imageView: ImageView,
            longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
        ) {
            // The long-image view and the completion callback go unused here: every picture,
            // however tall, is loaded into the plain imageView.
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }
    }
}
