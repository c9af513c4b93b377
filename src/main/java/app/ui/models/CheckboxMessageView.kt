/*
 * A terms row with a header, a body message and a checkbox whose changes are forwarded to a
 * callback.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionTermsViewBinding

internal class CheckboxMessageView(
        context: Context
) : ConstraintLayout(
        context
) {

    private val binding = SectionTermsViewBinding.inflate(LayoutInflater.from(context),
            this,
            true
    )

    fun setHeader(header: CharSequence) {
        binding.titleView.text = header
    }

    fun setMessage(title: CharSequence) {
        binding.bodyView.text = title
    }

    fun setOnCheckedChanged(checkboxListener: ((checked: Boolean) -> Unit)?) {
        // Replaces any earlier listener. The checkbox also reports changes made by setSelection,
        // so set the selection before this to keep the initial state from reaching the callback.
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            checkboxListener?.invoke(checked)
        }
    }

    fun setSelection(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }
}
