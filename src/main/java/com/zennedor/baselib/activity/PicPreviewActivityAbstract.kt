/*
 * Full-screen image viewer. It reads a comma-separated "path" extra and an "index" extra into a
 * list, then shows the list in a swipeable pager with one zoomable PhotoView per image, loaded by
 * Glide. A text counter of the form "current/total" follows the selected page. The back button in
 * the title view closes the screen. onCreate sets the layout itself and calls initView before
 * initData, because initData uses the views that initView finds.
 */
package com.zennedor.baselib.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.R
import com.zennedor.baselib.custom.HackyViewPager
import com.zennedor.baselib.custom.TitleView
import com.github.chrisbanes.photoview.PhotoView

class PicPreviewActivityAbstract : AbstractBaseActivity(), View.OnClickListener {
    override fun layoutID(): Int = R.layout.activity_pic_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_preview)
        initView()
        initData()
    }

    override fun initView() {
        vPagerPics = findViewById(R.id.vPagerPics)
        titleView = findViewById(R.id.titleView)
        tvNum = findViewById(R.id.tvNum)
    }

    override fun initData() {
        // Example: path "a.jpg,,b.jpg" with index 1 gives imgList [a.jpg, b.jpg]. The pager opens
        // on b.jpg and the counter reads "2/2", since empty segments are logged and dropped.
        if (intent.extras != null) {
            val path: String = intent.extras?.getString("path") ?: ""
            // Bundle.getInt returns 0 when "index" is absent.
            position = intent.extras?.getInt("index") ?: 0

            if (!TextUtils.isEmpty(path)) {
                val splits: List<String> = path.split(",")
                for (i in splits.indices) {
                    if (!TextUtils.isEmpty(splits[i]))
                        imgList.add(splits[i])
                    else
                        LogUtils.e("===图片为空")
                }
            }
        }
        // The adapter is set before currentItem so that the requested page exists when the pager
        // moves to it.
        vPagerPics.adapter = myPagerApdapter()
        vPagerPics.currentItem = position
        // Shown as 1-based, so page 0 reads "1/N".
        tvNum.text = (position + 1).toString() + "/" + imgList.size
        vPagerPics.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // This parameter shadows the field, so the field keeps the starting index while the
            // counter follows each swipe.
            override fun onPageSelected(position: Int) {
                tvNum.text = (position + 1).toString() + "/" + imgList.size
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        titleView.btnBack.setOnClickListener(this)

    }

    /**
     * The back button is the only view wired to this listener.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btnBack) {
            finish()
        }
    }

    /**
     * Filled once in initData; the adapter's count and pages read it directly.
     */
    private var imgList: ArrayList<String> = arrayListOf()
    private var position = 0
    private lateinit var vPagerPics: HackyViewPager
    private lateinit var titleView: TitleView
    private lateinit var tvNum: TextView

    /**
     * Declared inner so it can read imgList and use the activity as the Glide owner, which ties
     * image loads to the activity's lifecycle.
     */
    inner class myPagerApdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Builds a new PhotoView for each page and adds it with -1, -1 (MATCH_PARENT for width and
         * height). The view itself is returned as the page key, which isViewFromObject then
         * compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = PhotoView(container.context)
            Glide.with(this@PicPreviewActivityAbstract).load(imgList[position])
                    .placeholder(R.drawable.bg_img_def).into(imageView)
            container.addView(imageView, -1, -1)
            return imageView
        }

        override fun getCount(): Int {
            return imgList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the same view that instantiateItem returned for this page.
            container.removeView(obj as View)
        }

    }
}
