package se.velvivio.ui.tab.loan.calculator

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LoanCalculationBinding
import app.extensions.AmountFormatter
import app.extensions.toIntOrNull as parseIntOrNull
import loancalculator.PaymentCalculator
import loancalculator.digitsOnly
import loancalculator.isWithinRange
import org.koin.core.KoinComponent
import org.koin.core.inject
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

/**
 * Custom view that wires an amount slider and a repayment-period slider to range hints, an apply
 * button and a monthly cost computed by the injected PaymentCalculator. Outside code reads and
 * writes the sliders, labels and rates through the properties below, and gets results back through
 * the callback fields.
 */
class LoanCalculationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which happens only when updateValues finds
     * both values valid.
     */
    private val loanCalculator: PaymentCalculator by inject()

    /**
     * Receives the amount and repayment time when the apply button is tapped; the getters turn a
     * missing slider value into 0.
     */
    var onApplyLoanSelected: ((Int, Int) -> Unit)? = null
    var onInterestRateInfoBoxSelected: (() -> Unit)? = null
    /**
     * Unlike onApplyLoanSelected, this gets the sliders' raw values, so either argument may be
     * null. It runs before the hints and monthly cost are refreshed.
     */
    var onValuesChanged: ((Int?, Int?) -> Unit)? = null

    private val binding: LoanCalculationBinding

    /**
     * Also read by updateValues as a percentage for the payment calculation. Setting it only
     * updates the info text: the monthly cost is recomputed on the next slider change.
     */
    var interestRate: Double = 0.0
        set(value) {
            field = value
            val exampleInterestTextView = binding.interestInfoContainer.findViewById<TextView>(R.id.value_example_interest)
            // Writes the rate followed by a percent sign. If the container has no such TextView,
            // only the field changes.
            exampleInterestTextView?.text = String.format("%1\$s %%", interestRate)
        }

    var exampleEffectiveInterestRate: Double = 0.0
        set(value) {
            field = value
            val effectiveInterestTextView =
                binding.interestInfoContainer.findViewById<TextView>(R.id.value_effective_example_interest)
            effectiveInterestTextView?.text = String.format("%1\$s %%", field)
        }

    var individualInterestRates: Range<Double> = Range(0.0, 0.0)
        set(value) {
            field = value
            val individualInterestTextView =
                binding.interestInfoContainer.findViewById<TextView>(R.id.value_individual_interest)
            // Shows the range as "lower - upper %", e.g. Range(3.5, 9.9) gives "3.5 - 9.9 %".
            individualInterestTextView?.text = String.format("%1\$s - %2\$s %%", value.lower, value.upper)
        }

    var amountLabel: CharSequence?
        get() = binding.amountSlider.label
        set(value) {
            binding.amountSlider.label = value
        }
    var amountLimits: Range<Int>
        get() = binding.amountSlider.limits
        set(value) {
            binding.amountSlider.limits = value
        }
    var amount: Int
        get() = binding.amountSlider.currentValue ?: 0
        set(value) {
            binding.amountSlider.currentValue = value
        }
    var amountInterval: Int
        get() = binding.amountSlider.interval
        set(value) {
            binding.amountSlider.interval = value
        }

    var repaymentTimeLabel: CharSequence?
        get() = binding.periodSlider.label
        set(value) {
            binding.periodSlider.label = value
        }
    var repaymentTimeLimits: Range<Int>
        get() = binding.periodSlider.limits
        set(value) {
            binding.periodSlider.limits = value
        }
    var repaymentTime: Int
        get() = binding.periodSlider.currentValue ?: 0
        set(value) {
            binding.periodSlider.currentValue = value
        }
    var repaymentTimeInterval: Int
        get() = binding.periodSlider.interval
        set(value) {
            binding.periodSlider.interval = value
        }

    var header: CharSequence?
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    var monthlyCostInfo: CharSequence?
        get() = binding.feeTextView.text
        set(value) {
            binding.feeTextView.text = value
        }

    var monthlyCostLabel: CharSequence?
        get() = binding.totalTextView.text
        set(value) {
            binding.totalTextView.text = value
        }

    var buttonTitle: CharSequence?
        get() = binding.buttonApplyLoan.text
        set(value) {
            binding.buttonApplyLoan.text = value
        }

    init {
        // Inflates the layout attached to this view. The sliders and button below are reached
        // through this binding, so this must come first.
        binding = LoanCalculationBinding.inflate(LayoutInflater.from(context), this@LoanCalculationView, true)

        binding.amountSlider.apply {
            // Formats the amount without a currency symbol and keeps only the text before the
            // first comma. A null value shows as an empty string.
            valueToText = { value -> value?.let { AmountFormatter.format(amount = it, currencySymbol = false).substringBefore(',') } ?: "" }
            // Parses typed text back through digitsOnly and parseIntOrNull, so text that yields no
            // number becomes null.
            textToValue = { value -> value?.digitsOnly()?.parseIntOrNull() }
            // Reads the period slider so that both values are reported and checked together. It
            // uses the current amountLimits and repaymentTimeLimits, which are the sliders' own
            // limits.
            onValueChanged = { amount ->
                val time = binding.periodSlider.currentValue
                onValuesChanged?.invoke(amount, time)
                updateValues(amount, time, amountLimits, repaymentTimeLimits)
            }
        }
        binding.periodSlider.apply {
            // Shows the number of years followed by the localized "years" word, e.g. 5 becomes "5"
            // plus that word.
            valueToText = { time ->
                time?.let { "$it ${this@LoanCalculationView.resources.getString(R.string.years)}" } ?: ""
            }
            textToValue = { value -> value?.digitsOnly()?.parseIntOrNull() }
            // Mirrors the amount slider's handler: it reads the amount slider's value and re-runs
            // the same reporting and checks.
            onValueChanged = { time ->
                val amount = binding.amountSlider.currentValue
                onValuesChanged?.invoke(amount, time)
                updateValues(amount, time, amountLimits, repaymentTimeLimits)
            }
        }
        // Only reachable while the button is enabled, which updateValues allows only when both
        // values are within their limits.
        binding.buttonApplyLoan.setOnDebouncedClickListener {
            onApplyLoanSelected?.invoke(amount, repaymentTime)
        }
        binding.interestInfoContainer.setOnDebouncedClickListener {
            onInterestRateInfoBoxSelected?.invoke()
        }
    }

    // Shows the min/max hints, enables the apply button and updates the monthly cost for the selected values.
    private fun updateValues(
        amount: Int?,
        time: Int?,
        amountLimits: Range<Int>,
        repaymentTimeLimit: Range<Int>
    ) {
        with(binding) {
            // The hint stays hidden while the amount is within limits and appears when it is
            // outside them.
            amountTextView.visibility = if (amount.isWithinRange(amountLimits)) View.INVISIBLE else View.VISIBLE
            amountTextView.text = when {
                // A missing amount is treated like one below the minimum, so the hint shows the
                // formatted lower limit.
                amount == null || amount < amountLimits.lower -> {
                    String.format(
                        context.getString(R.string.min_formatted),
                        AmountFormatter.format(
                            amount = amountLimits.lower,
                            currencySymbol = false
                        )
                    )
                }
                // Only reached for a non-null amount at or above the minimum, where being above
                // the upper limit selects the maximum hint.
                amount > amountLimits.upper -> {
                    String.format(
                        context.getString(R.string.max_formatted),
                        AmountFormatter.format(
                            amount = amountLimits.upper,
                            currencySymbol = false
                        )
                    )
                }
                else -> {
                    ""
                }
            }

            // Same hint logic as for the amount, with the limits shown as year counts instead of
            // formatted amounts.
            paymentTextView.visibility = if (time.isWithinRange(repaymentTimeLimit)) View.INVISIBLE else View.VISIBLE
            paymentTextView.text = when {
                time == null || time < repaymentTimeLimit.lower -> {
                    String.format(
                        context.getString(R.string.min_formatted),
                        "${repaymentTimeLimit.lower} ${context.getString(R.string.years)}"
                    )
                }
                time > repaymentTimeLimit.upper -> {
                    String.format(
                        context.getString(R.string.max_formatted),
                        "${repaymentTimeLimit.upper} ${context.getString(R.string.years)}"
                    )
                }
                else -> {
                    ""
                }
            }

            // Both values must pass their range checks. Otherwise the button is disabled and the
            // cost shows "--".
            val valid = amount.isWithinRange(amountLimits) && time.isWithinRange(repaymentTimeLimit)
            buttonApplyLoan.isEnabled = valid
            interestTextView.text =
                if (valid) {
                    // The percent rate is converted to a fraction before the call, e.g. an
                    // interestRate of 4.95 gives an annualRate of 0.0495. The result is formatted
                    // without a currency symbol.
                    AmountFormatter.format(
                        amount = loanCalculator.calculatePayment(
                            amount = amount ?: 0,
                            years = time ?: 0,
                            annualRate = interestRate / 100.0
                        ),
                        currencySymbol = false
                    )
                } else {
                    "--"
                }
        }
    }
}
