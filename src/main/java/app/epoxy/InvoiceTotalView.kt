/*
 * A constraint layout wrapping the invoice total item; setTotal puts the text into totalText as
 * given, so any formatting must happen before the call.
 */
package app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.InvoiceTotalItemBinding

class InvoiceTotalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: InvoiceTotalItemBinding = InvoiceTotalItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTotal(text: CharSequence?) {
        binding.totalText.text = text
    }
}
