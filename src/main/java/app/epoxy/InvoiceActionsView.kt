package app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.MelmeVikFooterBinding
import se.velvivio.ui.setDebouncedClickListener

/**
 * Footer with the approve, archive and manage-recipients buttons.
 */
class InvoiceActionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: MelmeVikFooterBinding = MelmeVikFooterBinding.inflate(LayoutInflater.from(context), this, true)

    fun setApproveInvoicesButtonEnabled(enabled: Boolean) {
        // Enabled and visible are set separately, so a hidden button keeps its enabled state.
        binding.approveInvoicesButton.isEnabled = enabled
    }

    fun setApproveInvoicesButtonVisible(visible: Boolean) {
        // GONE drops the button from the LinearLayout, so the other buttons close the gap.
        binding.approveInvoicesButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnApproveInvoicesSelected(onSelected: () -> Unit) {
        binding.approveInvoicesButton.setDebouncedClickListener { onSelected() }
    }

    fun setOnInvoiceArchiveSelected(onSelected: () -> Unit) {
        binding.invoiceArchiveButton.setDebouncedClickListener { onSelected() }
    }

    fun setOnManageRecipientsSelected(onSelected: () -> Unit) {
        binding.manageRecipientsButton.setDebouncedClickListener { onSelected() }
    }
}
