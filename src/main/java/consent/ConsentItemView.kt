/*
 * Shows one consent row inflated from a flat switch layout into this ConstraintLayout, with
 * setters for the title, an optional description, the switch state, switch visibility and a click
 * listener for the whole row.
 */
package consent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ConsentSwitchFlatBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class ConsentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        ConsentSwitchFlatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The listener is set on the whole row layout, not just the switch, so a tap anywhere on the
     * row reaches it.
     */
    fun setCheckboxClick(clickListener: OnClickListener?) {
        binding.rootLayout.setOnClickListener(clickListener)
    }

    fun setTitle(title: CharSequence) {
        binding.titleText.text = title
    }

    /**
     * A null description hides the text view so it takes no space; otherwise the text is set
     * before the view is shown again.
     */
    fun setDescription(description: CharSequence?) {
        if (description == null) {
            binding.descriptionText.setGone()
        } else {
            binding.descriptionText.text = description
            binding.descriptionText.setVisible()
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.toggleSwitch.isChecked = isChecked
    }

    fun setVisible(visible: Boolean) {
        // INVISIBLE rather than gone keeps the switch's space, so the row does not shift when the
        // switch is hidden.
        binding.toggleSwitch.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
