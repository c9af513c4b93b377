/*
 * Loads the cached loans response when constructed, finds the loan whose number matches, and shows
 * a fixed title with that loan's key/value detail rows. Loading runs on the provider's io
 * scheduler with results delivered on its main-thread scheduler, and errors are passed to the
 * view. The screen is tracked only once a loan is shown. dispose clears the held subscription.
 */
package accountdetail

import app.common.StringProvider
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.responses.LoansResponse
import app.service.BankRepository
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable

class LoanPresenter(
    private val view: DetailsView,
    private val loanNumber: String,
    private val stringProvider: StringProvider,
    serviceFacade: BankRepository,
    schedulerProvider: SchedulerProvider,
    private val analyticsHandler: AnalyticsTracker
) : AccountDetailPresenter {
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        val disposable = serviceFacade.loansCache.load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(::onLoansLoaded, ::onLoansError)

        addSubscription(disposables, disposable)
    }

    private fun onLoansLoaded(loansResponse: LoansResponse) = showLoan(loansResponse)

    private fun onLoansError(e: Throwable) = view.onError(e)

    /**
     * Strips control characters and spaces at both ends and collapses inner runs of spaces, so "a
     * b " yields "a b".
     */
    private fun collapseSpaces(str: String): String = str.trim { it <= ' ' }.replace(" +".toRegex(), " ")

    private fun showLoan(response: LoansResponse) {
        // A null loan list, null loans or no matching number leaves the view untouched and skips
        // tracking.
        response.loanList?.loans?.let { loans ->
            loans.find { loan -> loan.loanNumber == loanNumber }?.also { loan ->
                view.setTitle(stringProvider.getString(R.string.customer_loans))
                val details = loan.loanDetails.map { map ->
                    DetailRow(map["Key"] ?: "", collapseSpaces(map["Value"] ?: ""))
                }
                view.showDetails(details)
                analyticsHandler.trackScreen(ScreenRoute.LOANS_CUSTOMER_LOAN)
            }
        }
    }

    override fun dispose() = disposables.clear()
}
