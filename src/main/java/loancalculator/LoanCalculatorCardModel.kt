/*
 * Keeps the loan calculator card's settings, set through setters that each return the model so
 * calls chain, and hands them to a LoanCalculatorView that buildView makes in code, with no layout
 * file. Epoxy compares models with equals and hashCode, and both cover only the fifteen values in
 * values(), so only a change in one of those makes the model differ. A setting left unset reaches
 * the view as null.
 */
package loancalculator

import android.util.Range
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model for the loan calculator card; binding hands every attribute to LoanCalculatorView.
 */
class LoanCalculatorCardModel : EpoxyModel<LoanCalculatorView>() {
    private var title: CharSequence? = null
    private var lendButtonText: CharSequence? = null
    private var startAmount: Int? = null
    private var amountRange: Range<Int>? = null
    private var interestRate: Double? = null
    private var individualInterestRateRange: Range<Double>? = null
    private var exampleEffectiveInterestRate: Double? = null
    private var amountStepSize: Int? = null
    private var repaymentText: CharSequence? = null
    private var startYears: Int? = null
    private var yearsRange: Range<Int>? = null
    private var yearStepSize: Int? = null
    private var expectedMonthlyCostText: CharSequence? = null
    private var monthlyCostInfo: CharSequence? = null
    private var continueButtonText: CharSequence? = null
    /**
     * The three callbacks are left out of values(), so two models that differ only in them compare
     * equal and hash alike.
     */
    private var onContinueClicked: (() -> Unit)? = null
    private var onCalculateClicked: ((Int, Int) -> Unit)? = null
    private var onValuesChanged: ((Int?, Int?) -> Unit)? = null

    /**
     * Overridden only to narrow the return type, so id can start a chain of the setters below.
     */
    override fun id(id: CharSequence?): LoanCalculatorCardModel = apply { super.id(id) }
    fun setTitle(value: CharSequence?) = apply { title = value }
    fun setLendButtonText(value: CharSequence?) = apply { lendButtonText = value }
    /**
     * The number and range setters take non-null values, so once set they can't be cleared back to
     * null.
     */
    fun setStartAmount(value: Int) = apply { startAmount = value }
    fun setAmountRange(value: Range<Int>) = apply { amountRange = value }
    fun setInterestRate(value: Double) = apply { interestRate = value }
    fun setIndividualInterestRateRange(value: Range<Double>) = apply { individualInterestRateRange = value }
    fun setExampleEffectiveInterestRate(value: Double) = apply { exampleEffectiveInterestRate = value }
    fun setAmountStepSize(value: Int) = apply { amountStepSize = value }
    fun setRepaymentText(value: CharSequence?) = apply { repaymentText = value }
    fun setStartYears(value: Int) = apply { startYears = value }
    fun setYearsRange(value: Range<Int>) = apply { yearsRange = value }
    fun setYearStepSize(value: Int) = apply { yearStepSize = value }
    fun setExpectedMonthlyCostText(value: CharSequence?) = apply { expectedMonthlyCostText = value }
    fun setMonthlyCostInfo(value: CharSequence?) = apply { monthlyCostInfo = value }
    fun setContinueButtonText(value: CharSequence?) = apply { continueButtonText = value }
    fun setOnContinueClicked(listener: () -> Unit) = apply { onContinueClicked = listener }
    fun setOnCalculateClicked(listener: (Int, Int) -> Unit) = apply { onCalculateClicked = listener }
    fun setOnValuesChanged(listener: (Int?, Int?) -> Unit) = apply { onValuesChanged = listener }

    /**
     * Spans the parent's width and is as tall as its content.
     */
    override fun buildView(parent: ViewGroup) = LoanCalculatorView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both sides of equals build this list the same way, and List equality compares it element by
     * element.
     */
    private fun values() = listOf(title, lendButtonText, startAmount, amountRange, interestRate, individualInterestRateRange,
        exampleEffectiveInterestRate, amountStepSize, repaymentText, startYears, yearsRange, yearStepSize,
        expectedMonthlyCostText, monthlyCostInfo, continueButtonText)

    /**
     * The base model's check runs first and the values only after it passes; the type check also
     * lets other.values() be called.
     */
    override fun equals(other: Any?) = super.equals(other) && other is LoanCalculatorCardModel && values() == other.values()

    /**
     * Built from the same values as equals, so equal models hash alike: 31 times the base hash
     * plus the list's hash.
     */
    override fun hashCode() = 31 * super.hashCode() + values().hashCode()

    /**
     * Any call fails, since buildView makes the view instead of inflating a layout.
     */
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("The view is built in code.")

    /** 0 lets Epoxy give the class its own view type, as it does for views built in code. */
    override fun getViewType(): Int = 0

    /**
     * The limits go in before the values, so the sliders check each value against its own range.
     */
    override fun bind(view: LoanCalculatorView) {
        super.bind(view)
        // Texts come first, then the amount's limits, step and start value, and the same three for
        // the repayment time in years.
        view.setHeader(title)
        view.setAmountLabel(lendButtonText)
        view.setAmountLimits(amountRange)
        view.setAmountInterval(amountStepSize)
        view.setAmount(startAmount)
        view.setInterestRate(interestRate)
        view.setIndividualInterestRates(individualInterestRateRange)
        view.setExampleEffectiveInterestRate(exampleEffectiveInterestRate)
        view.setRepaymentTimeLabel(repaymentText)
        view.setRepaymentTimeLimits(yearsRange)
        view.setRepaymentTimeInterval(yearStepSize)
        view.setRepaymentTime(startYears)
        view.setMonthlyCostLabel(expectedMonthlyCostText)
        view.setMonthlyCostInfo(monthlyCostInfo)
        view.setButtonTitle(continueButtonText)
        // onContinueClicked goes to setOnInterestRateInfoBoxSelected and onCalculateClicked to
        // setOnApplyLoanSelected, so the view's hooks decide when each runs.
        view.setOnInterestRateInfoBoxSelected(onContinueClicked)
        view.setOnApplyLoanSelected(onCalculateClicked)
        view.setOnValuesChanged(onValuesChanged)
    }
}
