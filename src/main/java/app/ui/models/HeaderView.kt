/*
 * Flat section header: a LinearLayout that inflates one header text view and sets its text through
 * setHeader.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SectionHeaderFlatViewBinding

class ProductKdkHeaderView(context: Context) : LinearLayout(context) {

    private val binding = SectionHeaderFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(header: CharSequence) {
        binding.headerText.text = header
    }
}
