/*
 * Shows a swipeable gallery of images passed in through the launching intent, opening at the image
 * the caller picked. onCreate inflates the layout, binds the views in initView, and then initData
 * parses the extras, picks the list that backs the pages, and attaches the pager adapter. The
 * inner adapter and the page listener both read type to decide which list to use, so type and the
 * lists must be settled before the adapter is set. A counter shows the current page out of the
 * total, and the title's back button closes the screen.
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

class WebPreviewActivityAbstract : AbstractBaseActivity(),
    View.OnClickListener {

    /**
     * Selects the page source: 1 uses imgListStr, built from the intent, and 0 uses imgList of
     * drawable resources. It is set once in initData.
     */
    private var type: Int = 0//0本地 1网络
    /**
     * Page shown first: the slot in imgListStr whose entry equals imgPath, or 0 if no entry
     * matches.
     */
    private var index: Int = 0
    private var position: Int = 0
    private var imgList = ArrayList<Int>()
    private var imgListStr = ArrayList<String>()
    /**
     * Fallback pages, used only when the img extra is empty.
     */
    private val imgs = arrayListOf(R.drawable.bg_img_def)
    private var imgPath: String = ""
    private lateinit var vPagerPics: HackyViewPager
    private lateinit var titleView: TitleView
    private lateinit var tvNum: TextView

    override fun layoutID() = R.layout.activity_web_preview

    /**
     * Only the title's back button is registered with this listener; any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound before initData because initData writes to the lateinit views.
        setContentView(layoutID())
        initView()
        initData()
    }

    override fun initView() {
        vPagerPics = findViewById(R.id.vPagerPics)
        titleView = findViewById(R.id.titleView)
        tvNum = findViewById(R.id.tvNum)
    }

    override fun initData() {
        if (intent.extras != null) {
            imgPath = intent.extras?.getString("img")!!
            val imgStr = intent.extras?.getString("imgs")!!
            position = intent.extras?.getInt("position")!!
            if (!TextUtils.isEmpty(imgStr)) {
                LogUtils.e("+图片==$imgStr")
                // Entries are separated by "^^" and the first piece is dropped, so "^^a^^^^b"
                // gives a, an empty piece and b. The empty piece is skipped, which leaves a and b,
                // and an img of "b" sets index to 1.
                val split = imgStr.split("^^")
                val mutableList = split.toMutableList()
                val subList = mutableList.subList(1, mutableList.size)
                for (i in subList.indices) {
                    if (!TextUtils.isEmpty(subList[i])) {
                        if (imgPath == (subList[i])) {
                            // The list size is read before the add, so index points at the entry
                            // about to be added. A later duplicate overwrites an earlier match.
                            index = imgListStr.size
                        }
                        imgListStr.add(subList[i])
                    } else {
                        LogUtils.e("===图片为空")
                    }
                }
            }
        }
        // A non-empty img switches to the intent list; otherwise the default drawable list is
        // shown.
        if (!TextUtils.isEmpty(imgPath)) {
            type = 1
        } else {
            type = 0
            imgList.addAll(imgs)
        }
        LogUtils.e("+==接受的图片==" + imgListStr.size + "," + index)
        // The adapter is set only after type and the lists are final, because getCount reads them.
        vPagerPics.adapter = myPagerApdapter()
        vPagerPics.currentItem = index
        if (type == 1) {
            // The counter is 1-based, so index 1 of two items shows 2/2.
            tvNum.text = "${index + 1}/" + "${imgListStr.size}"
        } else {
            tvNum.text = "${index + 1}/" + "${imgList.size}"
        }
        vPagerPics.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Refreshes the counter with the new 1-based page number against the size of the
            // active list.
            override fun onPageSelected(position: Int) {
                // 选中
                if (type == 1) {
                    tvNum.text = "${position + 1}/" + "${imgListStr.size}"
                } else {
                    tvNum.text = "${position + 1}/" + "${imgList.size}"
                }
            }
        })
        titleView.btnBack.setOnClickListener(this)
    }

    /*
    * PagerAdapter
    * */
    inner class myPagerApdapter : PagerAdapter() {
        /**
         * instantiateItem returns the PhotoView itself as the page key, so a view matches only
         * that same key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Glide shows the default drawable in this PhotoView until the real image loads.
            val photoView = PhotoView(container.context)
            if (type == 0) {
                Glide.with(this@WebPreviewActivityAbstract)
                    .load(imgList[position])
                    .placeholder(R.drawable.bg_img_def)
                    .into(photoView)
            } else {
                Glide.with(this@WebPreviewActivityAbstract)
                    .load(imgListStr[position])
                    .placeholder(R.drawable.bg_img_def)
                    .into(photoView)
            }
            // The page view must be added to the container here; destroyItem later removes that
            // same view.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }

        /**
         * Must match the list that instantiateItem indexes into, chosen by the same type check.
         */
        override fun getCount(): Int {
            return if (type == 0) {
                imgList.size
            } else {
                imgListStr.size
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
