/*
 * Runs the personal security device list screen. It loads devices from the repository cache, maps
 * them into a ViewState for the view, tracks one selected device id, and blocks that device. Loads
 * and blocks run on the io scheduler and report on the injected scheduler. Each one shows progress
 * when subscribed and sends its result or error back to the view. Every subscription goes into one
 * CompositeDisposable, which start and stop clear, and start is what begins the first load.
 */
package app.telmeno

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.BankRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscription
import se.velvivio.R
import se.velvivio.api.domain.PersonalTelmeNoList
import se.velvivio.ui.personalsecuritydevice.PersonalTelmeNoState

class DeviceListPresenter(
    private val serviceFacade: BankRepository,
    private val scheduler: Scheduler,
    private val analyticsHandler: AnalyticsTracker,
    private val getString: (id: Int) -> String,
    private val view: DeviceListView
) {
    /**
     * clear disposes every running subscription but leaves the container usable, so start can add
     * new ones after stop.
     */
    private val disposables = CompositeDisposable()
    /**
     * An empty string means nothing is selected, and hasSelection tests exactly that.
     */
    private var selectedId = ""

    fun start() {
        analyticsHandler.track(ScreenRoute.SECURITY_SETTINGS_PERSONAL_SEC_DEVICE_LIST)
        disposables.clear()
        loadDevices()
    }

    fun stop() {
        disposables.clear()
    }

    fun loadDevices() {
        // firstOrError takes only the first cache emission, so each call delivers a single result
        // or error. The map step runs on the io thread because it sits before observeOn.
        disposables.add(serviceFacade.personalSecurityDevicesCache.load().firstOrError()
            .toFlowable()
            .map { mapDevices(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .doOnSubscribe { onLoadStarted(it) }
            .subscribe({ onDevicesLoaded(it) }, { onLoadFailed(it) })
        )
    }

    fun hasSelection() = selectedId != ""

    // Selecting the already selected device clears the selection.
    fun selectDevice(id: String) {
        if (selectedId == id) clearSelection() else selectedId = id
    }

    fun block() {
        // Blocks whatever selectedId holds at call time. The screen enables its block button only
        // when hasSelection is true.
        disposables.add(serviceFacade.blockPersonalDevice(selectedId)
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .doOnSubscribe { onBlockStarted(it) }
            .subscribe({ onBlockSucceeded(it) }, { onBlockFailed(it) }))
    }

    private fun mapDevices(list: PersonalTelmeNoList): ViewState {
        val items = list.personalSecurityDevices
        return if (items.isNotEmpty()) {
            // Each item's selected flag is read from selectedId while mapping. A new selection
            // therefore appears only after another load: selecting A and then reloading marks A's
            // item.
            DeviceListState(items.map {
                PersonalTelmeNoItem(
                    it.id,
                    it.id,
                    selectedId == it.id,
                    { view.onDeviceSelected(it.id) }
                )
            })
        } else {
            // An empty device list is shown as an error message rather than as an empty list.
            ErrorState(getString(R.string.personal_security_device_empty_list))
        }
    }

    private fun onBlockStarted(disposable: Disposable) {
        view.showProgress(PersonalTelmeNoState.BLOCKING)
    }

    private fun onBlockSucceeded(data: Boolean) {
        // Clearing the selection first means any reload after finish shows no device as selected.
        clearSelection()
        view.finish()
    }

    private fun onBlockFailed(error: Throwable) {
        view.showProgress(PersonalTelmeNoState.HIDE_PROGRESS)
        view.showError(error)
    }

    private fun onLoadStarted(subscription: Subscription) {
        view.showProgress(PersonalTelmeNoState.LOADING)
    }

    private fun onDevicesLoaded(devices: ViewState) {
        view.showProgress(PersonalTelmeNoState.HIDE_PROGRESS)
        view.showDevices(devices)
    }

    private fun onLoadFailed(error: Throwable) {
        view.showProgress(PersonalTelmeNoState.HIDE_PROGRESS)
        view.showError(error)
    }

    private fun clearSelection() {
        selectedId = ""
    }
}
