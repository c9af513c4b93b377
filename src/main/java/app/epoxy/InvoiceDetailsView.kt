/*
 * A constraint layout showing one accepted invoice: amount in the title, date in the subtitle,
 * recipient name in the value text and a drawable resource in the icon. Each setter writes
 * straight to its child view, so null text shows as empty.
 */
package app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AcceptedInvoiceItemBinding

class InvoiceDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: AcceptedInvoiceItemBinding = AcceptedInvoiceItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setInvoiceAmount(text: CharSequence?) {
        binding.titleText.text = text
    }

    fun setInvoiceDate(text: CharSequence?) {
        binding.subtitleText.text = text
    }

    fun setInvoiceIcon(@DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setRecipientName(text: CharSequence?) {
        binding.valueText.text = text
    }
}
