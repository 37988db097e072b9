/*
 * Supplies banner pages as image views that fill the banner and crop to the center, optionally
 * with rounded corners. The secondary constructor sets the corner mode and radius; the primary one
 * leaves both at 0, which gives square corners. onBindView picks how to load each item from its
 * value and its type.
 */
package com.zennedor.baselib.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

class BanAdapter<T>(
    datas: ArrayList<T>
) : BannerAdapter<T, BanAdapter<T>.BannerViewHolder>(datas) {

    private var type: Int = 0
    private var radius: Int = 0
    private var dataList: ArrayList<T> = datas

    /**
     * A t of 1 turns on rounding with r in dp; any other value gives square corners.
     */
    constructor(t: Int, r: Int, datas: ArrayList<T>) : this(datas) {
        this.type = t
        this.radius = r
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = RoundedImageView(parent?.context)
        imageView.isOval = false
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        if (type == 1) {
            // The radius is given in dp and converted to pixels, so 8 at a density of 3 becomes 24
            // px.
            imageView.cornerRadius = SizeUtils.dp2px(radius.toFloat()).toFloat()
        } else {
            imageView.cornerRadius = 0f
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: T, position: Int, size: Int) {
        // The exact string "welcome" is checked before other strings, so it loads the bundled
        // welcome drawable instead of being treated as a path.
        if (data == "welcome") {
            if (holder != null) {
                ImageLoader.showImage(BaseApp.instance, R.drawable.welcome, holder.imgView)
            }
        } else if (data is String) {
            // Other strings are loaded as image paths or URLs, and Int items as drawable
            // resources. Items of any other type are left unbound.
            ImageLoader.showImage(BaseApp.instance, data.toString(), holder?.imgView)
        } else if (data is Int && holder != null) {
            ImageLoader.showImage(BaseApp.instance, data.toInt(), holder.imgView)
        }
    }


    inner class BannerViewHolder(item: ImageView) : RecyclerView.ViewHolder(item) {
        val imgView: ImageView = item
    }

}
