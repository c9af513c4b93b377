/*
 * An Epoxy list row that inflates its layout into itself and exposes setters which Epoxy's
 * generated model calls with bound values. Three CharSequence props fill text views on the
 * binding. A nullable callback prop sets a debounced click on the row's root.
 */
package app.invoice.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.InvoiceListItemBinding2
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import se.velvivio.ui.setOnDebouncedClickListener

class InvoiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = InvoiceListItemBinding2.inflate(LayoutInflater.from(context), this, true)

    @ModelProp
    fun setAmount(value: CharSequence) {
        binding.titleTextView.text = value
    }

    @ModelProp
    fun setDate(value: CharSequence) {
        binding.dueDateTextView.text = value
    }

    @CallbackProp
    fun setOnClickListener(onClick: (() -> Unit)?) {
        // Epoxy may pass null for an unset callback. That null is forwarded unchanged to the
        // debounced listener helper.
        binding.root.setOnDebouncedClickListener(onClick = onClick)
    }

    @ModelProp
    fun setRecipientName(value: CharSequence) {
        binding.amountTextView.text = value
    }
}
