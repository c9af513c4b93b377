package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MicroSavingsCardBinding
import app.extensions.StringUtils
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

/**
 * Micro-savings prompt. Every button, including the close action, uses the debounced click helper.
 */
class MicroSavingsView(context: Context) : ConstraintLayout(context) {
    private val binding = MicroSavingsCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAmount100Listener(listener: (() -> Unit)?) {
        binding.microSavingsButton100.setOnDebouncedClickListener(onClick = listener)
    }

    fun setAmount50Listener(listener: (() -> Unit)?) {
        binding.microSavingsButton50.setOnDebouncedClickListener(onClick = listener)
    }

    fun setAmountRoundedListener(listener: (() -> Unit)?) {
        binding.microSavingsButtonRounded.setOnDebouncedClickListener(onClick = listener)
    }

    fun setFromAccountTitle(title: CharSequence) {
        // All three titles go through StringUtils.formatName before display.
        binding.titleTextView.text = StringUtils.formatName(title.toString())
    }

    fun setNotNowListener(listener: (() -> Unit)?) {
        binding.closeCard.setOnDebouncedClickListener(onClick = listener)
    }

    /**
     * Despite the name, this fills primaryValueTextView.
     */
    fun setRoundedAmountTitle(title: CharSequence) {
        binding.primaryValueTextView.text = StringUtils.formatName(title.toString())
    }

    /**
     * Null counts as false. Exactly one of round-up and rounded-currency is visible after every
     * call.
     */
    fun setShouldRound(shouldRound: Boolean?) {
        if (shouldRound == true) {
            setVisible(binding.microSavingsButtonRoundUp)
            setGone(binding.microSavingsButtonRoundedCurrency)
        } else {
            setGone(binding.microSavingsButtonRoundUp)
            setVisible(binding.microSavingsButtonRoundedCurrency)
        }
    }

    /**
     * Despite the name, this fills amountTextView.
     */
    fun setToAccountTitle(title: CharSequence) {
        binding.amountTextView.text = StringUtils.formatName(title.toString())
    }
}
