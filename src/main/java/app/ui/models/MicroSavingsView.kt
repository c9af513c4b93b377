/*
 * Shows a micro-savings prompt with from and to account names, a rounded amount and four tap
 * targets. Each listener setter attaches to one container or button through
 * setOnDebouncedClickListener. setShouldRound switches between two alternative text views so that
 * exactly one of them is visible.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MicroSavingsCardBinding
import app.extensions.StringUtils
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

class MicroSavingsView(context: Context) : ConstraintLayout(context) {
    private val binding = MicroSavingsCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAmount100Listener(listener: (() -> Unit)?) {
        // The 100 option is wired to contentContainer, the 50 option to footerContainer and the
        // rounded option to actionContainer.
        binding.contentContainer.setOnDebouncedClickListener(onClick = listener)
    }

    fun setAmount50Listener(listener: (() -> Unit)?) {
        binding.footerContainer.setOnDebouncedClickListener(onClick = listener)
    }

    fun setAmountRoundedListener(listener: (() -> Unit)?) {
        binding.actionContainer.setOnDebouncedClickListener(onClick = listener)
    }

    fun setFromAccountTitle(title: CharSequence) {
        // Every title setter passes its text to StringUtils.formatName as a plain String, so any
        // styling on the CharSequence is dropped.
        binding.titleTextView.text = StringUtils.formatName(title.toString())
    }

    fun setNotNowListener(listener: (() -> Unit)?) {
        binding.closeButton.setOnDebouncedClickListener(onClick = listener)
    }

    fun setRoundedAmountTitle(title: CharSequence) {
        binding.primaryValueTextView.text = StringUtils.formatName(title.toString())
    }

    fun setShouldRound(shouldRound: Boolean?) {
        // Null is treated like false.
        if (shouldRound == true) {
            setVisible(binding.subtitleTextView)
            setGone(binding.secondaryValueTextView)
        } else {
            setGone(binding.subtitleTextView)
            setVisible(binding.secondaryValueTextView)
        }
    }

    fun setToAccountTitle(title: CharSequence) {
        binding.amountTextView.text = StringUtils.formatName(title.toString())
    }
}
