/*
 * Builds the loans tab as an Epoxy list from four properties, and each of them triggers a rebuild
 * when it is set. buildModels lays out, in order: a top spacer, a loans section, a mortgages
 * section, a loader, a loan calculator card, two product cards and a bottom spacer. Taps on cards
 * go to LoanTabCallbacks, while slider changes in the calculator go to LoanCalculatorViewModel.
 * Which cards show depends on isLoading and on whether loanList holds any loans. Exceptions that
 * Epoxy swallows are passed on to callbacks.onError.
 */
package se.velvivio.ui.tab.loan

import android.util.Range
import app.analytics.CardClickEvent
import app.common.StringProvider
import app.extensions.format
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.LoaderViewModel
import app.ui.models.ProductCardViewModel
import app.ui.models.SectionFooterCardModel
import app.ui.models.SectionHeaderCardModel
import app.ui.models.SectionItemCardModel
import app.ui.models.SpaceModel
import com.airbnb.epoxy.EpoxyController
import featureconfig.UrlProvider
import loancalculator.LoanCalculatorCardModel
import loancalculator.LoanCalculatorViewModel
import se.velvivio.R
import se.velvivio.api.domain.LoanList
import se.velvivio.api.domain.MortgageList
import se.velvivio.ui.tab.loan.calculator.LoanCalculatorConfig

class TabLoanController(
    private val callbacks: LoanTabCallbacks,
    private val loanCalculationViewModel: LoanCalculatorViewModel,
    private val stringProvider: StringProvider,
    private val analyticsHandler: AnalyticsTracker,
    private val externalUrls: UrlProvider
) :
    EpoxyController() {

    /**
     * Every setter here stores the value and then requests a model build, so the caller never
     * calls buildModels directly. If this is null, the whole loans section is left out.
     */
    var loanList: LoanList? = null
        set(model) {
            field = model
            requestModelBuild()
        }

    var mortgageList: MortgageList? = null
        set(model) {
            field = model
            requestModelBuild()
        }

    /**
     * Starts as true, so the loader shows and the calculator stays hidden until the caller sets
     * this to false.
     */
    var isLoading = true
        set(value) {
            field = value
            requestModelBuild()
        }

    var loanCalculatorConfig: LoanCalculatorConfig? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        // With duplicate filtering on, a model whose id repeats is dropped and reported through
        // onExceptionSwallowed instead of failing the build. For example, two loans with the same
        // loanNumber produce the same id, so only the first is kept.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        SpaceModel()
            .id("emptySpaceStart")
            .setHeight(8)
            .addTo(this)

        // The header and footer are only added when there is at least one loan. A non-null but
        // empty list therefore adds nothing here.
        loanList?.let { list ->
            SectionHeaderCardModel()
                .id("sectionHeaderLoans")
                .headerRes(R.string.my_loans)
                .addIf(list.loans.any(), this)

            // Each item id joins the "loan" prefix with the loan number, so Epoxy can keep a
            // stable identity for each card across rebuilds.
            list.loans.forEach { loan ->
                SectionItemCardModel()
                    .setIdWithSuffixes("loan", loan.loanNumber)
                    .setIcon(R.drawable.ic_loans)
                    .setTitle(loan.type)
                    .setAmount(loan.presentDebt)
                    .setOnCardSelected { callbacks.onLoanClicked(loan.loanNumber) }
                    .addTo(this)
            }
            // The sum shown is the list's own totalDebt. It is not added up from the items above.
            SectionFooterCardModel()
                .setIdText("sectionFooterLoans")
                .setDescriptionRes(R.string.sum)
                .setLabel(list.totalDebt.format())
                .addIf(list.loans.any(), this)
        }

        // Unlike the header and footer, this spacer is added whenever mortgageList is non-null,
        // even when it holds no mortgages.
        mortgageList?.let { list ->
            SpaceModel()
                .id("sectionHeaderMortgagesSpace")
                .setHeight(4)
                .addTo(this)
            SectionHeaderCardModel()
                .id("sectionHeaderMortgages")
                .headerRes(R.string.my_mortages)
                .addIf(list.mortgages.any(), this)

            list.mortgages.forEach { mortgage ->
                SectionItemCardModel()
                    .setIdWithSuffixes("mortgage", mortgage.mortgageNumber)
                    .setIcon(R.drawable.ic_loans)
                    .setTitle(mortgage.deeds)
                    .setAmount(mortgage.presentDebt)
                    .setOnCardSelected { callbacks.onMortgageClicked(mortgage.mortgageNumber) }
                    .addTo(this)
            }
            SectionFooterCardModel()
                .setIdText("sectionFooterMortgages")
                .setDescriptionRes(R.string.sum)
                .setLabel(list.totalDebt.format())
                .addIf(list.mortgages.any(), this)
        }
        // The loader sits below both sections, so data that is already loaded stays visible while
        // loading continues.
        LoaderViewModel()
            .id("loader")
            .addIf(isLoading, this)

        // Only loans count here, not mortgages. A null loanList or an empty loans list both make
        // this false.
        val hasLoans = !loanList?.loans.isNullOrEmpty()
        // Nothing is added while the config is null. Each android.util.Range requires its lower
        // bound to be at most its upper bound, or its constructor throws. The calculate callback
        // uses the url captured from this config.
        loanCalculatorConfig?.let { config ->
            LoanCalculatorCardModel()
                .id("loanCalculationCard")
                .setTitle(stringProvider.getString(R.string.calculate_private_loan))
                .setLendButtonText(stringProvider.getString(R.string.lend))
                .setStartAmount(config.startAmount)
                .setAmountRange(Range(config.minAmount, config.maxAmount))
                .setInterestRate(config.interestRate)
                .setIndividualInterestRateRange(
                    Range(
                        config.minIndividualInterestRate, config.maxIndividualInterestRate
                    )
                )
                .setExampleEffectiveInterestRate(config.exampleEffectiveInterestRate)
                .setAmountStepSize(config.amountStepSize)
                .setRepaymentText(stringProvider.getString(R.string.repayment))
                .setStartYears(config.startYears)
                .setYearsRange(Range(config.minYears, config.maxYears))
                .setYearStepSize(config.yearStepSize)
                .setExpectedMonthlyCostText(
                    stringProvider.getString(R.string.expected_monthly_cost)
                )
                .setMonthlyCostInfo(stringProvider.getString(R.string.monthly_cost_info))
                .setContinueButtonText(stringProvider.getString(R.string.button_continue))
                .setOnContinueClicked { callbacks.onLoanCalculatorContinue() }
                .setOnCalculateClicked { amount, repaymentTime ->
                    callbacks.onLoanCalculatorRequest(
                        config.url,
                        amount,
                        repaymentTime
                    )
                }
                .setOnValuesChanged { amount, repaymentTime ->
                    loanCalculationViewModel.onLoanValuesChanged(amount, repaymentTime)
                }
                // The calculator is only shown once loading is done and the customer has no loans
                .addIf(!isLoading && !hasLoans, this)
        }
        // Added only when hasLoans is true. Once loading is done, this card and the calculator
        // never show together. The URL is looked up at tap time, then tracked with the card title,
        // then handed to the callback.
        ProductCardViewModel()
            .id("productCardLoanCalculate")
            .setTitle(R.string.loan_increasement)
            .setSubtitle(R.string.loan_increasement_subtitle)
            .setPrimaryActionText(R.string.loan_calculate)
            .setPrimaryActionIsExternalLinkButton(true)
            .setPrimaryActionSelectedListener {
                // This same url value goes into both the analytics event and the callback, so the
                // two always agree.
                val url = externalUrls.fetchUrl(UrlProvider.UrlKey.CALCULATE_PRIVATE_LOAN)
                analyticsHandler.track(
                    CardClickEvent(
                        ScreenRoute.LOANS,
                        stringProvider.getString(R.string.loan_increasement),
                        url
                    )
                )
                callbacks.onCalculatePrivateLoanClicked(url)
            }
            .addIf(hasLoans, this)

        // Added on every build, whatever the loading state or loan data.
        ProductCardViewModel()
            .id("productCardApplyLoan")
            .setTitle(R.string.loan_apply_loan_commitment)
            .setSubtitle(R.string.apply_mortgage_product_card_subtitle)
            .setSecondaryActionText(R.string.apply_mortgage_product_card_action_text)
            .setSecondaryActionIsExternalLinkButton(true)
            .setSecondaryActionSelectedListener {
                callbacks.onApplyLoanClicked()
            }
            .addTo(this)

        SpaceModel()
            .id("emptySpaceEnd")
            .setHeight(104)
            .addTo(this)
    }

    /**
     * Receives exceptions that Epoxy catches during a build, including the duplicate-id reports
     * enabled in init.
     */
    override fun onExceptionSwallowed(exception: RuntimeException) {
        callbacks.onError(exception)
    }

    /**
     * The host implements this interface. The controller only forwards ids, URLs and calculator
     * values to it and keeps no state of its own about these actions.
     */
    interface LoanTabCallbacks {

        fun onLoanCalculatorContinue()

        fun onMortgageClicked(mortgageNumber: String)

        fun onCalculatePrivateLoanClicked(url: String)

        fun onLoanClicked(loanNumber: String)

        fun onApplyLoanClicked()

        fun onError(exception: RuntimeException)

        fun onLoanCalculatorRequest(url: String, amount: Int, repaymentTime: Int)
    }
}
