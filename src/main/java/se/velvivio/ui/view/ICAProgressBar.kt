/*
 * Draws a horizontal progress bar whose fill is the level of one layer in a LayerDrawable
 * background, with a single-line status text placed at the end of the fill. Range and progress are
 * stored as ints. progressScale turns them into a fill share. updateLevel pushes that share to the
 * drawable, and onLayout reads the same share to place the text. Width-dependent values start at 0
 * before the view is measured, so onSizeChanged recomputes the level once a size is known.
 */
package se.velvivio.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.extensions.dpToPx
import se.velvivio.R
import kotlin.math.max
import kotlin.math.min

class ICAProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressPaddingStart by lazy { context.dpToPx(10) }
    private val minProgressPaddingEnd by lazy { context.dpToPx(6) }
    private val normalProgressPaddingEnd by lazy { context.dpToPx(15) }
    /**
     * Set once in init from the styled background; only its layer with the id
     * android.R.id.progress is driven.
     */
    private val layerDrawable: LayerDrawable
    private val statusView: TextView
    private var max: Int = 100
    private var min: Int = 0
    /**
     * The styled attributes at indices 1 to 3 replace these defaults in init. setProgress clips to
     * 0..max, but setMax and setMin do not re-clip the stored progress.
     */
    private var progress: Int = 50

    // Share of the bar that is filled, never narrower than the status text with its paddings
    private val progressScale: Float
        get() {
            val rangeDiff = max - min
            // A zero or negative range leaves only the text-based minimum, so the bar still wraps
            // its status text.
            val scale = if (rangeDiff > 0) {
                (progress - min).toFloat() / (max - min)
            } else {
                0f
            }
            val actualWidth = progressPaddingStart + statusView.measuredWidth + minProgressPaddingEnd
            // Before the first measure, measuredWidth is 0, so the minimum share is 0 and only the
            // progress share counts. Example: width 400 px, text 84 px and paddings of 10 and 6 px
            // give 100/400 = 0.25. Progress 50 of 0..100 gives 0.5, which is used; progress 10
            // gives 0.1, so 0.25 wins.
            val actualScale = if (measuredWidth > 0) {
                actualWidth.toFloat() / measuredWidth
            } else {
                0f
            }
            // A progress below min makes the share negative; the max lifts it to at least 0, and
            // the min caps it at a full bar.
            return min(max(actualScale, scale), 1f)
        }

    var statusText: CharSequence?
        get() = statusView.text
        set(value) {
            statusView.text = value
            // New text changes its measured width, which feeds the minimum share, so the level is
            // recomputed.
            updateLevel()
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ICAProgressBar,
            defStyleAttr,
            0
        )
        try {
            // Throws when the styled background is missing or is not a LayerDrawable, since every
            // level update goes through its layers.
            layerDrawable = typedArray.getDrawable(0) as? LayerDrawable ?: throw IllegalArgumentException(
                "Background drawable must be of type LayerDrawable"
            )
            background = layerDrawable
            max = typedArray.getInt(1, 100)
            min = typedArray.getInt(2, 0)
            progress = typedArray.getInt(3, 50)
            statusView = TextView(context).apply {
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL
                )
            }
            addView(statusView)
            TextViewCompat.setTextAppearance(
                statusView,
                typedArray.getResourceId(5, R.style.TextView)
            )
            // Set last because the setter runs updateLevel, which needs layerDrawable and
            // statusView already assigned.
            statusText = typedArray.getString(4).orEmpty()
        } finally {
            typedArray.recycle()
        }
    }

    // Drawable levels run from 0 to 10000
    private fun updateLevel() {
        val progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress)
        // If no layer has that id, nothing is updated. Example: a share of 0.25 gives level 2500.
        progressLayer?.level = (progressScale * 10000).toInt()
    }

    fun setProgress(progress: Int, animated: Boolean) {
        // Values are clipped to 0..max, not min..max. An equal value returns early and starts no
        // animation.
        val progressClipped = max(0, min(progress, max))
        if (progressClipped == this.progress) {
            return
        }
        if (animated) {
            // The animation starts from 0 rather than from the current progress. It waits 1000 ms
            // and then runs for 350 ms. Each frame updates the level and requests a layout so the
            // text follows the fill.
            ValueAnimator.ofInt(0, progressClipped)?.apply {
                duration = 350
                interpolator = AccelerateDecelerateInterpolator()
                startDelay = 1000
                addUpdateListener {
                    this@ICAProgressBar.progress = it.animatedValue as Int
                    updateLevel()
                    requestLayout()
                }
                start()
            }
        } else {
            // This path requests no layout, so the text moves on the next layout pass.
            this.progress = progressClipped
            updateLevel()
        }
    }

    // Places the status text at the end of the filled part of the bar
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val progressWidth = progressScale * measuredWidth
        val actualWidth = progressPaddingStart + statusView.measuredWidth + minProgressPaddingEnd
        // Example with width 400 px, text 84 px and paddings of 10, 6 and 15 px: share 0.5 gives a
        // fill of 200, which is not below 109, so the text ends at 185 and starts at 101. Share
        // 0.25 gives a fill of 100, which is below 109, so the text ends at 94 and starts at 10.
        val actualRight = when {
            progressWidth < progressPaddingStart + statusView.measuredWidth + normalProgressPaddingEnd ->
                progressWidth.toInt() - minProgressPaddingEnd
            progressWidth >= actualWidth ->
                progressWidth.toInt() - normalProgressPaddingEnd
            else ->
                progressWidth.toInt()
        }
        statusView.right = actualRight
        // The left edge never goes before the start padding, so at a narrow fill the text view's
        // bounds can be narrower than its measured width.
        statusView.left = max(progressPaddingStart, (actualRight - statusView.measuredWidth))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The minimum share depends on the view width, which is only known from this point on.
        updateLevel()
    }

    fun setMax(value: Int) {
        max = value
        updateLevel()
    }

    fun setMin(value: Int) {
        min = value
        updateLevel()
    }
}
