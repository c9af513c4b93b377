package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.SectionHeaderFlatCheckBoxBinding

class CheckboxRowView(context: Context) : FrameLayout(context) {

    private val binding = SectionHeaderFlatCheckBoxBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCheckboxClick(listener: View.OnClickListener?) {
        // The listener sits on checkboxContainer, not on checkBox; callers keep the checked state
        // in step through setChecked.
        binding.checkboxContainer.setOnClickListener(listener)
    }

    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    fun setHeader(header: CharSequence) {
        binding.titleView.text = header
    }
}
