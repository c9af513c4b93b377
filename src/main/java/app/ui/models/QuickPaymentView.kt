/*
 * Panel with a message text and five tap targets, each wired to its own callback: a change-account
 * button, a close button and three layouts for the quick amounts.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.QuickPaymentLayoutBinding
import se.velvivio.ui.setOnDebouncedClickListener

class QuickPaymentView : FrameLayout {
    private val binding: QuickPaymentLayoutBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = QuickPaymentLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Bound to submitButton, not to a separate change-account view.
     */
    fun setOnChangeAccountSelected(onClick: (() -> Unit)?) {
        binding.submitButton.setOnDebouncedClickListener(onClick = onClick)
    }
    fun setOnCloseSelected(onClick: (() -> Unit)?) {
        binding.closeButton.setOnDebouncedClickListener(onClick = onClick)
    }
    /**
     * The 100 callback is bound to optionsLayout, the 200 callback to contentLayout and the 50
     * callback to footerLayout.
     */
    fun setOnQuickPayment100Selected(onClick: (() -> Unit)?) {
        binding.optionsLayout.setOnDebouncedClickListener(onClick = onClick)
    }
    fun setOnQuickPayment200Selected(onClick: (() -> Unit)?) {
        binding.contentLayout.setOnDebouncedClickListener(onClick = onClick)
    }
    fun setOnQuickPayment50Selected(onClick: (() -> Unit)?) {
        binding.footerLayout.setOnDebouncedClickListener(onClick = onClick)
    }
    /**
     * Text for messageText, where null clears it.
     */
    fun setSelectedQuickPaymentAccountText(text: CharSequence?) {
        binding.messageText.text = text
    }
}
