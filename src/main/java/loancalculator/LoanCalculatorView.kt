/*
 * Wraps an inflated card layout in a FrameLayout and forwards each setter to the calculation view
 * inside its binding. Setters for numbers and ranges skip null, so a null leaves the previous
 * value in place. Text labels and listeners are assigned as given, null included. Callers can
 * therefore clear labels and listeners but never reset numeric settings to null.
 */
package loancalculator

import android.content.Context
import android.util.Range
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoanCalculationCardBinding

class LoanCalculatorView(context: Context) : FrameLayout(context) {
    /**
     * Inflates the card with attachToParent true, so it becomes a child of this FrameLayout at
     * construction and is reachable through the binding afterwards.
     */
    private val binding = LoanCalculationCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null amount is ignored, and the calculation view keeps whatever amount it already had.
     */
    fun setAmount(amount: Int?) { amount?.let { binding.loanCalculationView.amount = it } }
    fun setAmountInterval(amountInterval: Int?) { amountInterval?.let { binding.loanCalculationView.amountInterval = it } }
    /**
     * Passed through even when null, unlike the numeric setters, so a null here clears the label.
     */
    fun setAmountLabel(amountLabel: CharSequence?) { binding.loanCalculationView.amountLabel = amountLabel }
    fun setAmountLimits(amountLimits: Range<Int>?) { amountLimits?.let { binding.loanCalculationView.amountLimits = it } }
    fun setButtonTitle(buttonTitle: CharSequence?) { binding.loanCalculationView.buttonTitle = buttonTitle }
    fun setExampleEffectiveInterestRate(exampleEffectiveInterestRate: Double?) { exampleEffectiveInterestRate?.let { binding.loanCalculationView.exampleEffectiveInterestRate = it } }
    fun setHeader(header: CharSequence?) { binding.loanCalculationView.header = header }
    fun setIndividualInterestRates(individualInterestRates: Range<Double>?) { individualInterestRates?.let { binding.loanCalculationView.individualInterestRates = it } }
    fun setInterestRate(interestRate: Double?) { interestRate?.let { binding.loanCalculationView.interestRate = it } }
    fun setMonthlyCostInfo(monthlyCostInfo: CharSequence?) { binding.loanCalculationView.monthlyCostInfo = monthlyCostInfo }
    fun setMonthlyCostLabel(monthlyCostLabel: CharSequence?) { binding.loanCalculationView.monthlyCostLabel = monthlyCostLabel }
    /**
     * This listener receives non-null amount and payoff time. The onValuesChanged listener below
     * may instead receive nulls.
     */
    fun setOnApplyLoanSelected(listener: ((amount: Int, payoffTime: Int) -> Unit)?) { binding.loanCalculationView.onApplyLoanSelected = listener }
    fun setOnInterestRateInfoBoxSelected(listener: (() -> Unit)?) { binding.loanCalculationView.onInterestRateInfoBoxSelected = listener }
    /**
     * Passing null detaches the current listener.
     */
    fun setOnValuesChanged(listener: ((amount: Int?, payoffTime: Int?) -> Unit)?) { binding.loanCalculationView.onValuesChanged = listener }
    fun setRepaymentTime(repaymentTime: Int?) { repaymentTime?.let { binding.loanCalculationView.repaymentTime = it } }
    fun setRepaymentTimeInterval(repaymentTimeInterval: Int?) { repaymentTimeInterval?.let { binding.loanCalculationView.repaymentTimeInterval = it } }
    fun setRepaymentTimeLabel(repaymentTimeLabel: CharSequence?) { binding.loanCalculationView.repaymentTimeLabel = repaymentTimeLabel }
    fun setRepaymentTimeLimits(repaymentTimeLimits: Range<Int>?) { repaymentTimeLimits?.let { binding.loanCalculationView.repaymentTimeLimits = it } }
}
