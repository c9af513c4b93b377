/*
 * Draws a camera overlay: a translucent black layer over the whole view, a white rounded outline
 * of the OCR area, then a transparent hole cut out of the same area. The area comes from the
 * OcrImageProcessor instance and is read on every draw, and the single paint is reconfigured for
 * each of the three steps.
 */
package se.velvivio.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.common.OcrImageProcessor
import se.velvivio.R

/**
 * Overlay view that darkens the camera preview except for the OCR area.
 */
class OcrCaptureOverlayView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val frameProvider = OcrImageProcessor.getInstance(context)

    init {

        // software layer so the CLEAR xfermode punches a transparent hole
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Reset because the previous draw left the paint in CLEAR mode, which would otherwise
        // erase the whole scrim.
        paint.xfermode = null
        paint.color = scrimColor
        paint.style = Paint.Style.FILL
        canvas.drawPaint(paint)

        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        canvas.drawRoundRect(frameProvider.getOcrArea(), 15f, 15f, paint)

        paint.style = Paint.Style.FILL

        paint.xfermode = clearMode
        canvas.drawRoundRect(frameProvider.getOcrArea(), 15f, 15f, paint)
    }

    companion object {

        private val scrimColor = Color.argb(166, 0, 0, 0)
        private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}
