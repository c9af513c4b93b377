/*
 * One bonus status row: a title, left and right status texts, a progress bar with a points label,
 * and a max-bonus text. The constructor reads initial values from XML attributes, using defaults
 * when none are given. Callers such as MimeRioListView then override them through the setters.
 * Every setter forwards straight to one view in the binding, and the progress range and value live
 * in that progress bar.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.MimeRioStatusBinding
import se.velvivio.R

class MimeRioStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views directly to this view.
     */
    private val binding = MimeRioStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        // When attrs is null, as when MimeRioListView builds rows in code, every lookup below
        // falls back to its default: max 100, min 0, points 50, and null texts.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.MimeRioStatusView,
            defStyleAttr,
            0
        )

        attributes.apply {
            try {
                setTitle(getString(R.styleable.MimeRioStatusView_titleText))
                // The bounds are set max first, then min, and the default points value of 50 is
                // animated without force.
                setMaxBonusPoints(getInt(R.styleable.MimeRioStatusView_maxBonusPoints, 100))
                setMinBonusPoints(getInt(R.styleable.MimeRioStatusView_minBonusPoints, 0))
                animateToBonusPoints(getInt(R.styleable.MimeRioStatusView_bonusPoints, 50))
                setBonusPointsText(getString(R.styleable.MimeRioStatusView_bonusPointText))
                setStatusTextLeft(getString(R.styleable.MimeRioStatusView_statusTextLeft))
                setStatusTextRight(getString(R.styleable.MimeRioStatusView_statusTextRight))
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters above
                // throws.
                attributes.recycle()
            }

        }
    }

    /**
     * force is passed to progressBar.animateTo unchanged; MimeRioListView always passes true.
     */
    fun animateToBonusPoints(bonusPoints: Int, force: Boolean = false) {
        binding.apply {
            // The points and force flag are passed straight to the progress bar's setProgress.
            progressBar.setProgress(bonusPoints, force)
        }
    }

    fun setBonusPointsText(statusPointText: CharSequence?) {
        binding.progressBar.statusText = statusPointText
    }

    fun setBonusProgressBarVisible(visible: Boolean) {
        binding.progressBarContainer.isVisible = visible
    }

    fun setMaxBonusPoints(maxBonusPoints: Int) {
        binding.progressBar.setMax(maxBonusPoints)
    }

    /**
     * The text goes to maxBonusText, despite the parameter's name.
     */
    fun setMaxBonusText(statusTextRight: CharSequence?) {
        binding.maxBonusText.text = statusTextRight
    }

    fun setMaxBonusTextVisible(visible: Boolean) {
        binding.maxBonusText.isVisible = visible
    }

    fun setMinBonusPoints(minBonusPoints: Int) {
        binding.progressBar.setMin(minBonusPoints)
    }

    fun setStatusTextLeft(statusTextLeft: CharSequence?) {
        binding.statusBarTextLeft.text = statusTextLeft
    }

    fun setStatusTextRight(statusTextRight: CharSequence?) {
        binding.statusBarTextRight.text = statusTextRight
    }

    fun setTitle(title: CharSequence?) {
        binding.statusBarTitle.text = title
    }

    fun setTitleVisible(visible: Boolean) {
        binding.statusBarTitle.isVisible = visible
    }
}
