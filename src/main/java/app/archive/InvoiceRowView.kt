package app.archive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ArchiveRowBinding
import se.velvivio.ui.setOnDebouncedClickListener

/**
 * A custom view used to display an invoice with all the needed information.
 */
class InvoiceRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToParent true adds the row layout to this view during construction.
     */
    private val binding: ArchiveRowBinding =
        ArchiveRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set the date the invoice was issued.
     *
     * @param date The date the invoice was issued.
     */
    fun setDate(date: CharSequence) {
        binding.titleTextView.text = date
    }

    /**
     * Set the name of the entity the invoice should be payed to.
     *
     * @param date The name of the entity the invoice should be payed to.
     */
    fun setRecipientName(date: CharSequence) {
        // The recipient name goes into the value text view, even though the parameter is called
        // date.
        binding.valueTextView.text = date
    }

    /**
     * Set the total amount that should be payed, includes currency.
     *
     * @param date The amount of money owed.
     */
    fun setAmount(date: CharSequence) {
        binding.subtitleTextView.text = date
    }

    /**
     * Sets the action that should be performed when the view is tapped.
     *
     * @param listener A listener to invoke when the view is tapped.
     */
    fun setOnClickListener(listener: () -> Unit) {
        // This lambda overload sits beside the inherited View.OnClickListener one and attaches to
        // the inflated root through the debounced helper.
        binding.root.setOnDebouncedClickListener {
            listener.invoke()
        }
    }
}
