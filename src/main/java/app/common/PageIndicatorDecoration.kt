package app.common

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A RecyclerView item decorator class that adds one dot per page in a scrolling card display.
 */
class PageIndicatorDecoration : RecyclerView.ItemDecoration() {
    /**
     * Bottom offset of all dots, default is 0f.
     */
    var verticalOffset: Float = 0f

    /**
     * Color of the current selected dot in the sequence, default = 0xDE000000.
     */
    var activeColor: Int = 0xDE000000.toInt()

    /**
     * Color of the other, deactivated dots in the sequence, default = 0x33000000.
     */
    var inactiveColor: Int = 0x33000000

    /**
     * Used translating density-independent pixels to actual pixels.
     */
    private val density: Float = Resources.getSystem().displayMetrics.density

    /**
     * With density 2, bottomSpace is 32px, the stroke and dot are 8px, and the gap is 32px.
     */
    private val bottomSpace = (16 * density).toInt()
    private val strokeWidth = 4 * density
    private val dotSize = strokeWidth
    private val dotGap = 4 * strokeWidth

    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint()

    init {
        // A stroke as wide as the dot with radius dotSize / 2 fills the whole circle. At density
        // 2, radius 4 and stroke 8 give a solid dot 16px across.
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    private fun drawActiveDot(c: Canvas, startX: Float, y: Float, position: Int, dx: Float) {
        paint.color = activeColor
        val startXi = startX + position * (dotSize + dotGap)
        val radius = dotSize / 2

        when (dx) {
            0f -> c.drawCircle(startXi, y, radius, paint)
            else ->
                c.drawCircle(startXi + (dx * dotSize + dotGap * dx), y, radius, paint)
        }
    }

    private fun drawInactiveDots(c: Canvas, startX: Float, y: Float, itemCount: Int) {
        paint.color = inactiveColor

        (0 until itemCount).fold(startX) { dotStartX, _ ->
            c.drawCircle(dotStartX, y, dotSize / 2, paint)
            dotStartX + (dotSize + dotGap)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item reserves bottomSpace below it so the dots have room.
        outRect.bottom = bottomSpace
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0

        // center horizontally, calculate width and subtract half from center
        val totalLength = dotSize * itemCount
        // max keeps the gap at zero when there are no items. For example, at density 2 with 3
        // items the width is 24 + 64 = 88, so a 400px parent gives a start x of 156.
        val paddingBetweenItems = max(0, itemCount - 1) * dotGap
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // vertically center the dots in the bottom space
        val indicatorPosY = parent.height - bottomSpace / 2.0f - verticalOffset

        // The inactive dots are drawn first so the active dot paints over its slot.
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val active = manager.findFirstVisibleItemPosition()

        // A result of -1 means there's no active page, so only the inactive dots remain.
        if (active == -1)
            return

        // find offset of active page (if the user is scrolling)
        val activeChild = manager.findViewByPosition(active) ?: return
        // While swiping, left goes from 0 to -width, so -left / width goes from 0 to 1. For
        // example, left -150 with width 300 gives 0.5 before interpolation.
        val left = activeChild.left
        val width = activeChild.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = interpolator.getInterpolation(left * -1f / width)

        drawActiveDot(c, indicatorStartX, indicatorPosY, active, progress)
    }
}
