/*
 * A FrameLayout that inflates a switch card and exposes setters for its title, description,
 * checked state and switch visibility. Each setter writes straight to the inflated binding.
 */
package app.accountsettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ConsentSwitchCardBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class SettingsCheckboxView(context: Context) : FrameLayout(context) {
    private val binding = ConsentSwitchCardBinding.inflate(LayoutInflater.from(context), this)

    fun setCheckboxClick(listener: OnClickListener?) {
        // The listener goes on the whole container, so callers keep the switch in step through
        // setChecked.
        binding.container.setOnClickListener(listener)
    }

    fun setChecked(checked: Boolean) {
        binding.activateSwitch.isChecked = checked
    }

    fun setDescription(description: CharSequence?) {
        // A null description removes the text view from the layout instead of showing it empty.
        if (description != null) {
            binding.descriptionTextView.text = description
            binding.descriptionTextView.setVisible()
        } else {
            binding.descriptionTextView.setGone()
        }
    }

    fun setTitle(title: CharSequence) {
        binding.titleTextView.text = title
    }

    fun setVisible(visible: Boolean) {
        // INVISIBLE keeps the switch's space in the layout, so the text does not shift when it is
        // hidden.
        binding.activateSwitch.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
