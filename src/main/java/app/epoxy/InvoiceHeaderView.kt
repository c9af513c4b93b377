/*
 * A frame wrapping the invoice section header layout; setHeader writes the given text into
 * headerText, where null shows as empty text.
 */
package app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.InvoiceSectionHeaderBinding

class InvoiceHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: InvoiceSectionHeaderBinding = InvoiceSectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(text: CharSequence?) {
        binding.headerText.text = text
    }
}
