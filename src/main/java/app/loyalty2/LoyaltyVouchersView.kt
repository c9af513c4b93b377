/*
 * Card view that shows voucher rows built from three stored model lists, along with a title, an
 * empty-state text and an optional clickable footer row. The list setters only store data, and
 * refresh requests a model build. During that build the lambda adds the special vouchers first,
 * then the regular ones, then the pending ones. Visibility of the empty state and the footer is
 * switched by separate flags.
 */
package app.loyalty2

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.LoyaltyVouchersCardBinding
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.withController

class LoyaltyVouchersView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding: LoyaltyVouchersCardBinding = LoyaltyVouchersCardBinding.inflate(LayoutInflater.from(context), this, true)
  private var specialVouchers: List<SpecialLoyaltyVoucherModel> = emptyList()
  private var pendingVouchers: List<PendingLoyaltyVoucherModel> = emptyList()
  private var loyaltyVouchers: List<LoyaltyVoucherViewModel> = emptyList()

  /**
   * The lambda reads the fields when models are built, so it always sees the latest stored lists.
   * Errors reported through onExceptionSwallowed are only logged.
   */
  init {
    binding.voucherList.withController(
      onExceptionSwallowed = { logError(it) },
      onBuildModels = { val controller = this
        specialVouchers.forEach { it.addTo(controller) }
        loyaltyVouchers.forEach { it.addTo(controller) }
        pendingVouchers.forEach { it.addTo(controller) }
      }
    )
  }

  private fun logError(exception: Exception) {
    Log.d(LoyaltyVouchersView::class.java.simpleName, "Unexpected error", exception)
  }

  /**
   * Call this after the list setters, since they store data but never trigger a build themselves.
   */
  fun refresh() {
    binding.voucherList.requestModelBuild()
  }

  fun setEmptyStateText(text: CharSequence?) {
    binding.titleText.text = text
  }

  fun setFooterRowText(text: CharSequence?) {
    binding.valueText.text = text
  }

  fun setLoyaltyVouchers(vouchers: List<LoyaltyVoucherViewModel>) {
    loyaltyVouchers = vouchers
  }

  fun setOnFooterRowSelected(block: (() -> Unit)?) {
    binding.cardLayout.setOnDebouncedClickListener(onClick = block)
  }

  fun setPendingLoyaltyVouchers(vouchers: List<PendingLoyaltyVoucherModel>) {
    pendingVouchers = vouchers
  }

  /**
   * The empty-state text and the voucher list are mutually exclusive: true shows the text and
   * hides the list, false does the reverse.
   */
  fun setShowEmptyState(show: Boolean) {
    binding.titleText.visibility = if (show) View.VISIBLE else View.GONE
    binding.voucherList.visibility = if (show) View.GONE else View.VISIBLE
  }

  /**
   * The divider and the footer card are always shown or hidden together.
   */
  fun setShowFooterRow(show: Boolean) {
    binding.dividerView.visibility = if (show) View.VISIBLE else View.GONE
    binding.cardLayout.visibility = if (show) View.VISIBLE else View.GONE
  }

  fun setSpecialLoyaltyVouchers(vouchers: List<SpecialLoyaltyVoucherModel>) {
    specialVouchers = vouchers
  }

  fun setTitle(text: CharSequence?) {
    binding.detailText.text = text
  }
}
