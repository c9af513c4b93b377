package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionItemSelectionBinding

/**
 * A row with a header, a title and a checkbox. setCheckboxClick and setListener both set the listener
 * on the whole row; setChecked and setSelection both set only the checked state.
 */
class CheckboxRowView @JvmOverloads constructor(context: Context) : ConstraintLayout(
        context
) {

    private val binding = SectionItemSelectionBinding.inflate(LayoutInflater.from(context),
            this,
            true
    )

    fun setCheckboxClick(listener: View.OnClickListener?) {
        setListener(listener)
    }

    fun setChecked(checked: Boolean) {
        setSelection(checked)
    }

    /**
     * When false, the checkbox stops consuming taps, so they reach the row listener set in
     * setListener.
     */
    fun setCheckBoxClickable(clickable: Boolean) {
        binding.selectionCheckBox.isClickable = clickable
    }

    fun setHeader(header: CharSequence) {
        binding.titleText.text = header
    }

    /**
     * The listener covers the whole row; null removes it.
     */
    fun setListener(listener: View.OnClickListener?) {
        this.setOnClickListener(listener)
    }

    /**
     * Sets only the checked state; the row click listener is not called.
     */
    fun setSelection(select: Boolean) {
        binding.selectionCheckBox.isChecked = select
    }

    fun setTitle(title: CharSequence) {
        binding.descriptionText.text = title
    }
}
