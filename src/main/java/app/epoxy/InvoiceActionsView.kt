/*
 * A linear layout holding the footer buttons of an invoice list. firstButton approves invoices and
 * can be disabled or removed from the layout. secondButton and thirdButton only receive callbacks,
 * for the archive and recipient management actions.
 */
package app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.MelmeVikFooterBinding
import se.velvivio.ui.setOnDebouncedClickListener

class InvoiceActionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: MelmeVikFooterBinding = MelmeVikFooterBinding.inflate(LayoutInflater.from(context), this, true)

    fun setApproveInvoicesButtonEnabled(enabled: Boolean) {
        binding.firstButton.isEnabled = enabled
    }

    fun setApproveInvoicesButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden approve button takes no space in the layout.
        binding.firstButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnApproveInvoicesSelected(onSelected: (() -> Unit)?) {
        binding.firstButton.setOnDebouncedClickListener(onClick = onSelected)
    }

    fun setOnInvoiceArchiveSelected(onSelected: (() -> Unit)?) {
        binding.secondButton.setOnDebouncedClickListener(onClick = onSelected)
    }

    fun setOnManageRecipientsSelected(onSelected: (() -> Unit)?) {
        binding.thirdButton.setOnDebouncedClickListener(onClick = onSelected)
    }
}
