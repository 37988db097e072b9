/*
 * Shows a drawable that the user can zoom and pan. The matrix it displays is fitMatrix, which fits
 * the drawable into the view and centres it, followed by userMatrix, which collects the gestures
 * in view pixels. Pinches go to scaleDetector, and drags and double taps go to gestureDetector
 * only while no pinch runs. Each gesture, layout pass and new drawable ends in apply(). apply()
 * rebuilds the fit and shifts userMatrix so the image stays centred or fills the view up to its
 * edges.
 */
package com.zennedor.lawclient.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可手势缩放的图片: the image starts fitted and centred; two fingers zoom it (1x to 4x of the
 * fitted size), one finger drags it, a double tap returns to the fitted view.
 */
class PinchImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val fitMatrix = Matrix()
    private val userMatrix = Matrix()
    /**
     * Zoom held in userMatrix relative to the fitted size; onScale keeps it within 1 to 4, and a
     * double tap or new drawable resets it together with userMatrix.
     */
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the product, then takes only the step that reaches it: at scale 3.5 a
            // detector factor of 1.5 gives 5.25, clamped to 4, so the step is 4/3.5 ≈ 1.14.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            userMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // Scroll distances are the previous position minus the current one, so they are
            // negated to move the image with the finger.
            userMatrix.postTranslate(-dx, -dy)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = 1f
            userMatrix.reset()
            apply()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        apply()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Posted: the super constructor sets an android:src drawable before the fields exist.
        post {
            scale = 1f
            userMatrix.reset()
            apply()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    /** Fits the image into the view, then applies the user's zoom and drag, kept on screen. */
    private fun apply() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        fitMatrix.setRectToRect(RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        val m = Matrix(fitMatrix).apply { postConcat(userMatrix) }
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()).also { m.mapRect(it) }
        // Smaller than the view, the image is centred; larger, it is shifted so no gap shows. For
        // example, width 1080 with left −1500 and right 500 gives 0, raised to 580, which brings
        // the right edge to 1080.
        val dx = if (rect.width() <= width) width / 2f - rect.centerX()
            else (-rect.left).coerceAtMost(0f).coerceAtLeast(width - rect.right)
        val dy = if (rect.height() <= height) height / 2f - rect.centerY()
            else (-rect.top).coerceAtMost(0f).coerceAtLeast(height - rect.bottom)
        // Also stored in userMatrix, so the next gesture starts from the corrected position
        // instead of the unclamped one.
        userMatrix.postTranslate(dx, dy)
        m.postTranslate(dx, dy)
        imageMatrix = m
    }
}
