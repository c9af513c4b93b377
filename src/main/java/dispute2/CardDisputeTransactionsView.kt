/*
 * Custom row view that inflates a dispute-transaction layout into itself and exposes setters for
 * its texts, its checkbox state and its click and check callbacks.
 */
package dispute2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DisputeTransactionBinding
import se.velvivio.ui.setOnDebouncedClickListener

class CardDisputeTransactionsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DisputeTransactionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(text: CharSequence?) {
        binding.descriptionText.text = text
    }

    fun setIsCheckboxEnabled(enabled: Boolean) {
        binding.acceptCheckBox.isEnabled = enabled
    }

    fun setIsChecked(isChecked: Boolean) {
        binding.acceptCheckBox.isChecked = isChecked
    }

    fun setOnCheckedChanged(onCheckedChanged: ((Boolean) -> Unit)?) {
        // Each call replaces the checkbox listener; passing null still installs one that does
        // nothing.
        binding.acceptCheckBox.setOnCheckedChangeListener { _, isChecked -> onCheckedChanged?.invoke(isChecked) }
    }

    fun setOnSelected(onSelected: (() -> Unit)?) {
        // The click listener is set on the whole row rather than on the checkbox.
        setOnDebouncedClickListener(onClick = onSelected)
    }

    fun setSubTitle(text: CharSequence?) {
        binding.amountText.text = text
        // A null subtitle hides the text view entirely instead of leaving blank space.
        binding.amountText.visibility = if (text == null) GONE else VISIBLE
    }

    fun setTitle(text: CharSequence?) {
        binding.dateText.text = text
    }

    fun setTransactionAmount(text: CharSequence?) {
        binding.titleText.text = text
    }
}
