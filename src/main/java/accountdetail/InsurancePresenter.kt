/*
 * Loads the cached insurances response when constructed, picks the insurance whose id matches the
 * given one, and shows its type name and key/value detail rows on the view. The load runs on the
 * provider's io scheduler and results arrive on its main-thread scheduler. Errors go to the view's
 * error handler. The subscription is kept in a composite that dispose clears, so the owner should
 * call dispose when the screen goes away.
 */
package accountdetail

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.Insurance
import se.velvivio.api.domain.responses.InsurancesResponse
import app.service.BankRepository
import app.service.Option
import app.service.fromNullable
import app.service.getOrNull
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable

class InsurancePresenter(
    private val view: DetailsView,
    id: String,
    serviceFacade: BankRepository,
    schedulerProvider: SchedulerProvider,
    private val analyticsHandler: AnalyticsTracker
) : AccountDetailPresenter {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val insuranceId: String = id

    init {
        // Because map comes before observeOn, the search for the matching insurance runs on the io
        // scheduler rather than the main thread.
        val disposable = serviceFacade.insurancesCache.load()
            .map { t -> findInsurance(t) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(::onInsuranceLoaded, ::onInsuranceError)

        addSubscription(disposables, disposable)
    }

    private fun findInsurance(response: InsurancesResponse): Option<Insurance> =
        fromNullable(response.insurances.firstOrNull { it.insuranceId == insuranceId })

    private fun onInsuranceLoaded(insurancesOption: Option<Insurance>) = showInsurance(insurancesOption.getOrNull())

    private fun onInsuranceError(e: Throwable) = view.onError(e)

    /**
     * Trims every character at or below a space from both ends, then folds each run of spaces into
     * one, so "  12  000 kr " becomes "12 000 kr". Tabs inside the text are kept.
     */
    private fun collapseSpaces(str: String): String = str.trim { it <= ' ' }.replace(" +".toRegex(), " ")

    private fun showInsurance(insurance: Insurance?) {
        // With no matching insurance, nothing is shown and no screen is tracked.
        insurance?.also {
            view.setTitle(it.insuranceTypeName)
            val details = it.insuranceDetails.map { map ->
                DetailRow(map["Key"] ?: "", collapseSpaces(map["Value"] ?: ""))
            }
            view.showDetails(details)
            analyticsHandler.trackScreen(ScreenRoute.INSURANCES_DETAILS)
        }
    }

    override fun dispose() = disposables.clear()
}
