/*
 * Loads the cached loans as soon as it is constructed and shows the mortgage whose number matches
 * loanNumber. The view gets a title and one detail row per key/value entry. After that, an
 * analytics screen event is recorded. Loading runs on the io scheduler and results are handled on
 * the main thread. A failure goes to view.onError. The subscription is held in disposables until
 * dispose() is called.
 */
package accountdetail

import app.common.StringProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.responses.LoansResponse
import app.service.BankRepository

class MortgagePresenter(
    private val view: DetailsView,
    private val loanNumber: String,
    private val stringProvider: StringProvider,
    serviceFacade: BankRepository,
    schedulerProvider: SchedulerProvider,
    private val analyticsHandler: AnalyticsTracker
) : AccountDetailPresenter {
    private val disposables = CompositeDisposable()

    init {
        // The subscription starts in the constructor, so dispose() must be called to stop a
        // pending load from reaching the view later.
        disposables += serviceFacade.loansCache
            .load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(this::onLoansResponse, this::onLoansError)
    }

    private fun onLoansResponse(response: LoansResponse) {
        showMortgage(response)
    }

    private fun onLoansError(e: Throwable) {
        view.onError(e)
    }

    // Trims the text and collapses runs of spaces into a single space.
    private fun String.normalizeSpaces(): String {
        // The trim predicate drops every character up to the space character, including tabs and
        // newlines, but the regex collapses only spaces. For example, " 3 500  kr\n" becomes "3
        // 500 kr".
        return trim { it <= ' ' }
            .replace(" +".toRegex(), " ")
    }

    private fun showMortgage(response: LoansResponse) {
        val mortgage =
            response.mortgageList?.mortgages?.firstOrNull { it.mortgageNumber == loanNumber }
        // If the list is null or no mortgage matches, nothing happens. There is no title, no rows,
        // no analytics and no error.
        mortgage ?: return
        view.setTitle(stringProvider.getString(R.string.mortgage))
        val details =
            mortgage.mortgageDetails.map {
                DetailRow(
                    it["Key"].orEmpty(),
                    it["Value"].orEmpty().normalizeSpaces()
                )
            }
        view.showDetails(details)
        // The event is tracked only when a matching mortgage was shown.
        analyticsHandler.track(ScreenRoute.LOANS_MORTGAGES)
    }

    override fun dispose() {
        disposables.dispose()
    }
}
