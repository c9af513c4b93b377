/*
 * Callbacks the presenter uses to show devices, progress and errors, report a selection, and
 * finish.
 */
package app.telmeno

import se.velvivio.ui.personalsecuritydevice.PersonalTelmeNoState

interface DeviceListView {
    fun showDevices(devices: ViewState)
    fun onDeviceSelected(id: String)
    fun showProgress(progressMessage: PersonalTelmeNoState)
    fun showError(error: Throwable)
    fun finish()
}
