/*
 * Wraps Glide in overloads that differ in what scopes the request (a context, a fragment or the
 * view itself) and in whether a placeholder drawable is shown while loading and again on failure.
 * Every overload except loadVideoImg returns without loading when the view is null.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads pictures into image views through Glide.
 */
object ImageLoader {
    fun showImage(context: Context, url: String?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).load(url).into(imageView)
    }

    fun showImage(context: Context, resId: Int, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).load(resId).into(imageView)
    }

    fun showImage(context: Context, url: String?, placeholder: Int, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun showImage(fragment: Fragment, url: String?, placeholder: Int, imageView: ImageView?) {
        imageView ?: return
        Glide.with(fragment).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun showImage(url: String?, imageView: ImageView?) {
        imageView ?: return
        // Glide.with(view) ties the request to whatever fragment or activity holds the view, so no
        // context is needed.
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Shows the first frame of a video. */
    fun loadVideoImg(context: Context, url: String?, imageView: ImageView) {
        // frameOf(0) asks Glide for the frame at time zero of the video instead of decoding it as
        // a still image.
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0)).into(imageView)
    }
}
