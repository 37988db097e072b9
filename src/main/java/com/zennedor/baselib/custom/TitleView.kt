/*
 * Builds a title bar from XML attributes, with a back button, a title, and optional right-hand
 * text and image buttons. The two-argument constructor reads the attributes and inflates the bar
 * layout. It then applies text, colours, sizes, icons and visibility to the child views and adds
 * the bar as this layout's child. The other constructors do none of this, so the lateinit views
 * and the image setters only work after the attribute constructor has run.
 */
package com.zennedor.baselib.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 使用实例
 * <com.zennedor.baselib.custom.TitleView
 *         android:id="@+id/btnBack"
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         app:isShowRightImg="1"
 *         app:isShowRightText="1"
 *         app:isImmerse="1"
 *         app:rightImg="@drawable/img_share"
 *         app:rightText="@string/core_setup"
 *         app:rightTextColor="@color/colorPrimaryDark"
 *         app:rightTextSize="16"
 *         app:title="@string/core_set"
 *         app:titleColor="@color/red_FF13"
 *         app:titleSize="20" />
 */

class TitleView : RelativeLayout {

    lateinit var imgRight: RoundedImageView
    lateinit var btnRightImg: RelativeLayout
    lateinit var btnRightText: RelativeLayout
    lateinit var tvTitle: TextView
    lateinit var tvRightText: TextView
    lateinit var imgBack: ImageView
    lateinit var rlTitleRoot: RelativeLayout
    lateinit var btnBack: RelativeLayout

    /**
     * Fallback title colour and size in sp, used when the XML omits titleColor or titleSize.
     */
    val defColor = Color.parseColor("#333333")
    val defSize = 17f

    /**
     * Fallback size in sp and colour for the right-hand text.
     */
    val rightSize = 14f
    val rightColor = Color.parseColor("#666666")

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.TitleView)
        val title = typedArray.getString(R.styleable.TitleView_title)
        val titleColor = typedArray.getColor(R.styleable.TitleView_titleColor, defColor)
        // A missing attribute falls back to 17sp, converted to pixels here.
        val titleSize = typedArray.getDimension(R.styleable.TitleView_titleSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defSize, context.resources.displayMetrics))

        val rightText = typedArray.getString(R.styleable.TitleView_rightText)
        val rightTextColor = typedArray.getColor(R.styleable.TitleView_rightTextColor, rightColor)
        val rightTextSize = typedArray.getDimension(R.styleable.TitleView_rightTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rightSize, context.resources.displayMetrics))

        val rightImg = typedArray.getDrawable(R.styleable.TitleView_rightImg)
        val backImg = typedArray.getDrawable(R.styleable.TitleView_backImg)

        var isShowRightText = typedArray.getInt(R.styleable.TitleView_isShowRightText, 0)
        var isShowRightImg = typedArray.getInt(R.styleable.TitleView_isShowRightImg, 0)
        val isImmerse = typedArray.getInt(R.styleable.TitleView_isImmerse, 0)

        // Every value has already been copied out, so the TypedArray can be released before the
        // views are set up.
        typedArray.recycle()

        // Inflated without attaching, so its layout params can be replaced below before addView.
        val view = LayoutInflater.from(context).inflate(R.layout.activity_title_view, this, false)
        tvTitle = view.findViewById(R.id.tvTitle)
        imgBack = view.findViewById(R.id.imgBack)
        rlTitleRoot = view.findViewById(R.id.rlTitleRoot)
        btnBack = view.findViewById(R.id.btnBack)
        btnRightImg = view.findViewById(R.id.btnRightImg)
        btnRightText = view.findViewById(R.id.btnRightText)
        imgRight = view.findViewById(R.id.imgTitleRight)
        tvRightText = view.findViewById(R.id.tvRightText)
        // Only the exact value 1 shows a right button; the default 0 or any other value hides it
        // with GONE, so it takes no space.
        if (isShowRightText == 1) {
            btnRightText.visibility = View.VISIBLE
        } else {
            btnRightText.visibility = View.GONE
        }
        if (isShowRightImg == 1) {
            btnRightImg.visibility = View.VISIBLE
        } else {
            btnRightImg.visibility = View.GONE
        }
        // An empty or missing title keeps whatever text the inflated layout already holds, while
        // colour and size are applied either way.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        tvTitle.setTextColor(titleColor)
        // getDimension already returned pixels, so the size is set in pixel units to avoid scaling
        // it twice.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)

        if (!TextUtils.isEmpty(rightText)) {
            tvRightText.text = rightText
        }
        tvRightText.setTextColor(rightTextColor)
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
        // Without a backImg or rightImg attribute, the icon from the layout stays in place.
        if (backImg != null) {
            imgBack.setImageDrawable(backImg)
        }
        if (rightImg != null) {
            imgRight.setImageDrawable(rightImg)
        }
        // Immersive mode pushes the bar down by the status bar height so it is not drawn under the
        // status bar; for example, a 72px status bar gives a 72px top margin above the 44dp bar.
        if (isImmerse == 1) {
            val rl = LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f))
            val top = BarUtils.getStatusBarHeight()
            rl.topMargin = top
            view.layoutParams = rl
        } else {
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f))
        }
        addView(view)
    }

    constructor(context: Context, attributes: AttributeSet, def: Int) : super(context, attributes, def)

    /**
     * 设置图片的方圆角
     */
    fun setRoundRadius(radius: Float) {
        // Needs imgRight, which only the attribute constructor assigns.
        imgRight.cornerRadius = radius
    }
    /**
     * 设置图片的圆形
     */
    fun setCircular(isOval: Boolean) {
        imgRight.isOval = isOval;
    }

}
