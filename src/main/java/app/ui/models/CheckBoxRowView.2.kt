package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionItemSelectionBinding

internal class CheckBoxRowView @JvmOverloads constructor(context: Context) : ConstraintLayout(
        context
) {

    private val binding = SectionItemSelectionBinding.inflate(LayoutInflater.from(context),
            this,
            true
    )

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
