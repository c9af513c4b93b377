/*
 * Filter row with a switch and two optional date rows, one for the start date and one for the end
 * date. Each date setter fills that row's text and toggles its visibility, so null collapses the
 * row through setGone. Click listeners are set separately on each date row and on the switch
 * container. setAlwaysOpen swaps the title text for the switch, using invisible rather than gone
 * so both keep their space.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.CardRestrictionsSwitchViewBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setVisible

class DateRangeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CardRestrictionsSwitchViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAlwaysOpen(isAlwaysOpen: Boolean) {
        if (isAlwaysOpen) {
            binding.titleTextView.setVisible()
            binding.restrictionSwitch.setInvisible()
        } else {
            binding.titleTextView.setInvisible()
            binding.restrictionSwitch.setVisible()
        }
    }

    /**
     * The listener goes on the container rather than on the switch, so taps anywhere in that
     * container reach it.
     */
    fun setCheckboxClick(listener: OnClickListener?) {
        binding.switchContainer.setOnClickListener(listener)

    }

    fun setChecked(isChecked: Boolean) {
        binding.restrictionSwitch.isChecked = isChecked
    }

    fun setFromDateClick(listener: OnClickListener?) {
        binding.restrictionsLayout.setOnClickListener(listener)
    }

    fun setFromDateText(date: CharSequence?) {
        if (date == null) {
            binding.restrictionsLayout.setGone()
        } else {
            binding.restrictionsTitleTextView.setText(date)
            binding.restrictionsLayout.setVisible()
        }
    }

    fun setTitle(title: CharSequence) {
        binding.descriptionTextView.setText(title)
    }

    fun setToDateClick(listener: OnClickListener?) {
        binding.footerLayout.setOnClickListener(listener)
    }

    fun setToDateText(date: CharSequence?) {
        if (date == null) {
            binding.footerLayout.setGone()
        } else {
            binding.footerTextView.setText(date)
            binding.footerLayout.setVisible()
        }
    }
}
