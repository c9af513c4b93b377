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
 * Overlay view that darkens the camera preview except for the QR area.
 */
class QrCaptureOverlayView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint: Paint
    private val frameProvider = OcrImageProcessor.getInstance(context)

    init {
        // software layer so the CLEAR xfermode punches a transparent hole
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // The scrim colour is set here and again at the start of each onDraw, which then switches the same paint to white.
        paint.color = scrimColor
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // scrim color
        paint.xfermode = null
        paint.color = scrimColor
        canvas.drawPaint(paint)

        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        // The corner radius is in pixels, not dp, so the visual size varies with screen density.
        canvas.drawRoundRect(frameProvider.getQrArea(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        paint.style = Paint.Style.FILL

        // Everything this paint draws from now on erases pixels instead of painting them.
        paint.xfermode = clearMode
        // clear hole
        canvas.drawRoundRect(
            frameProvider.getQrArea(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint
        )
    }

    companion object {

        private val cornerRadius = 15
        private val scrimColor = Color.argb(166, 0, 0, 0)
        private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}
