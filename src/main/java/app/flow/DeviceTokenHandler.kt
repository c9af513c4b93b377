/*
 * Stores push tokens in device preferences and, while logged out, replaces an old token on the
 * server. saveToken keeps the first token as the current ID and any later one as pending.
 * updateDeviceId then sends both IDs to the repository on an IO thread. On success it promotes the
 * pending ID and clears it; on failure the error goes to the optional callback.
 */
package app.flow

import app.prefs.DevicePreferences
import app.service.BankRepository
import subscriptions.addSubscription

class DeviceTokenHandler(val settings: DevicePreferences) {

    interface ErrorCallback {
        fun onError(exception: Throwable)
    }

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * True only when both IDs are set and differ, e.g. current "a" with pending "a" gives false,
     * so no server call is made.
     */
    private fun hasPendingDeviceIdChange() = settings.newDeviceApplicationId.isNotEmpty() &&
            settings.deviceApplicationId.isNotEmpty() &&
            settings.newDeviceApplicationId != settings.deviceApplicationId

    fun updateDeviceId(serviceFacade: BankRepository, callback: ErrorCallback?) {

        // IMPORTANT! Only update device application ID if we are not logged in
        if (!serviceFacade.isLoggedOut()) {
            return
        }

        if (hasPendingDeviceIdChange()) {

            // Work runs on the IO scheduler, so the success handler writes the settings from that
            // thread.
            disposables.addSubscription(
                    serviceFacade
                            .updateDeviceApplicationId(settings.deviceApplicationId, settings.newDeviceApplicationId)
                            .doOnSubscribe { Logger.log("FirebaseTokenHandler", "Replacing existing token on server") }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(
                                    {
                                        // Promote the new device ID and clear the pending one
                                        settings.deviceApplicationId = settings.newDeviceApplicationId
                                        settings.newDeviceApplicationId = null
                                    },
                                    {
                                        callback?.onError(it)
                                    })
            )
        }

    }

    fun saveToken(token: String) {

        // A blank current ID, meaning empty or whitespace only, marks the first token; otherwise
        // the token waits as pending until updateDeviceId sends it.
        if (settings.deviceApplicationId.isBlank()) {

            settings.deviceApplicationId = token
        } else {

            settings.newDeviceApplicationId = token
        }
    }
}
