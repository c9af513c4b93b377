/*
 * View state that holds the device rows the screen lists.
 */
package app.telmeno

class DeviceListState(val items: List<PersonalTelmeNoItem>) : ViewState()
