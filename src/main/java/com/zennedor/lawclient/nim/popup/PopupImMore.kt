/*
 * Shows a menu popup of four text buttons that starts one full height above its place and slides
 * down into view, then slides back up when it closes. Tapping any button closes the popup and
 * passes that button's visible label to onSelectCallback. The content view is set in the init
 * block, which runs after the superclass constructor and before either constructor body. The
 * buttons are then wired in onViewCreated through initView.
 */
package com.zennedor.lawclient.nim.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.zennedor.lawclient.R

import razerdp.basepopup.BasePopupWindow

class PopupImMore : BasePopupWindow {
    /**
     * Receives the label of the tapped button; when it is null, a tap only closes the popup.
     */
    var onSelectCallback: OnSelectCallback? = null

    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Context) : super(context) {
        // Back presses do not close this popup; both constructors apply the same two settings.
        setBackPressEnable(false)
        setAlignBackground(true)
    }

    constructor(context: Context, w: Int, h: Int) : super(context, w, h) {
        setBackPressEnable(false)
        setAlignBackground(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initView()
    }

    fun onCreateContentView(): View =
        createPopupById(R.layout.pop_layout_im_more)

    /**
     * Y runs from -1 to 0 of the view's own height over 450 ms, so a 300 px tall menu starts 300
     * px above its final spot and slides down into place.
     */
    override fun onCreateShowAnimation(): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 450L }

    /**
     * Mirrors the show animation, moving the view up by its full height before it disappears.
     */
    override fun onCreateDismissAnimation(): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
        ).apply { duration = 450L }

    private fun initView() {
        val btnContractInfo = findViewById<TextView>(R.id.btnContractInfo)
        val btnCall = findViewById<TextView>(R.id.btnCall)
        val btnLook = findViewById<TextView>(R.id.btnLook)
        val btnTousu = findViewById<TextView>(R.id.btnTousu)

        // Each listener closes the popup first and then reports the text the button currently
        // shows. Callers therefore tell the buttons apart by label, and renaming a button in the
        // layout changes the string they receive.
        btnContractInfo.setOnClickListener {
            dismiss()
            onSelectCallback?.onClick(btnContractInfo.text.toString())
        }
        btnCall.setOnClickListener {
            dismiss()
            onSelectCallback?.onClick(btnCall.text.toString())
        }
        btnLook.setOnClickListener {
            dismiss()
            onSelectCallback?.onClick(btnLook.text.toString())
        }
        btnTousu.setOnClickListener {
            dismiss()
            onSelectCallback?.onClick(btnTousu.text.toString())
        }
    }

    interface OnSelectCallback {
        fun onClick(text: String)
    }
}
