/*
 * View state that holds one message shown instead of the device list.
 */
package app.telmeno

class ErrorState(val message: String) : ViewState()
