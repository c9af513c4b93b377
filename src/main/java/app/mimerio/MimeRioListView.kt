/*
 * Shows a header with texts and icons, plus a vertical stack of bonus status rows.
 * setMimeRioStatusViewModels rebuilds the stack from scratch. Each model becomes one
 * MimeRioStatusView, configured from its fields and appended to the container in list order. The
 * other setters each write to one view in the inflated binding, and their names do not always
 * match the view they change.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.databinding.MimeRioBinding
import app.extensions.getDimensionPixels as dimenPx
import se.velvivio.R

class MimeRioListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**--------------------------------------------------------------------------------------------
     * Views
     --------------------------------------------------------------------------------------------*/
    private val binding = MimeRioBinding.inflate(LayoutInflater.from(context), this, true)

    /**--------------------------------------------------------------------------------------------
     * Setter
     --------------------------------------------------------------------------------------------*/
    fun setMimeRioStatusViewModels(mimeRioStatusViewModels: List<MimeRioStatusViewModel>) {
        // Clears the rows from any earlier call first, so repeated calls replace the list rather
        // than append to it; an empty list leaves the container empty.
        binding.container.removeAllViews()
        mimeRioStatusViewModels.forEach { mimeRioStatusViewModel ->
            with(MimeRioStatusView(context)) {
                this.layoutParams =
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // Each row gets a bottom margin of the grid_3x dimension in pixels, so
                        // rows are spaced evenly with the same gap after the last one.
                        setMargins(0, 0, 0, context.dimenPx(R.dimen.grid_3x))
                    }
                this.setTitle(mimeRioStatusViewModel.title)
                // Row titles appear only when there are several rows. A list of one model hides
                // its title, and a list of two shows both titles.
                this.setTitleVisible(mimeRioStatusViewModels.size > 1)
                this.setStatusTextLeft(mimeRioStatusViewModel.statusTextLeft)
                this.setStatusTextRight(mimeRioStatusViewModel.statusTextRight)
                this.setMinBonusPoints(mimeRioStatusViewModel.minBonusPoints)
                this.setMaxBonusPoints(mimeRioStatusViewModel.maxBonusPoints)
                // Points are applied after both bounds have been set, and force is always true
                // here. Rows built in code therefore carry the constructor defaults only until
                // these setters run.
                this.animateToBonusPoints(mimeRioStatusViewModel.bonusPoints, true)
                this.setBonusPointsText(mimeRioStatusViewModel.bonusPointText)
                this.setBonusProgressBarVisible(mimeRioStatusViewModel.bonusProgressBarVisible)
                this.setMaxBonusText(mimeRioStatusViewModel.maxBonusText)
                this.setMaxBonusTextVisible(mimeRioStatusViewModel.maxBonusTextVisible)

                // The row is added only after every property is set, so it joins the layout fully
                // configured.
                binding.container.addView(this)
            }
        }
    }

    /**
     * Writes to the titleText view, not to the view that setTitle changes.
     */
    fun setInfoText(text: CharSequence?) {
        binding.titleText.text = text
    }

    fun setInfoTextVisible(visible: Boolean) {
        binding.titleText.isVisible = visible
    }

    fun setStarIconVisible(visible: Boolean) {
        binding.icon.isVisible = visible
    }

    /**
     * Writes to subtitleText; setTitle further down writes to valueText.
     */
    fun setText(text: CharSequence?) {
        binding.subtitleText.text = text
    }

    fun setTitle(title: CharSequence?) {
        binding.valueText.text = title
    }

    /**
     * Toggles the badgeIcon view.
     */
    fun setWalletIconVisible(visible: Boolean) {
        binding.badgeIcon.isVisible = visible
    }
}
