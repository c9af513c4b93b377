/*
 * Placeholder promotion card whose inflated image is clipped to a centred circle; the outline
 * provider computes the oval from the view's current size, and init attaches it with clipping
 * enabled.
 */
package app.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PlaceholderPromotionBinding

class CircleLayout
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr){

    private val binding = PlaceholderPromotionBinding.inflate(LayoutInflater.from(context), this)

    class CircleOutlineProvider: ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null) return
            ViewOutlineProvider.BOUNDS.getOutline(view, outline)
            // Largest circle that fits the view, centred in it
            val min = minOf(view.width, view.height)
            // Integer division, so odd sizes truncate; a 200x100 view gives radius 50, centre
            // (100,50) and oval (50,0,150,100).
            val radius = min / 2
            val centerX = view.width / 2
            val centerY = view.height / 2
            val left = centerX - radius
            val top = centerY - radius
            val right = centerX + radius
            val bottom = centerY + radius
            outline?.setOval(left, top, right, bottom)
        }
    }

    init {
        this.isClickable = false
        this.isLongClickable = false
        // Without clipToOutline the outline only shapes shadows; enabling it crops the image's
        // drawing to the circle.
        binding.placeHolderImage.clipToOutline = true
        binding.placeHolderImage.outlineProvider = CircleOutlineProvider()

    }
}
