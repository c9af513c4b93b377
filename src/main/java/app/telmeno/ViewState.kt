/*
 * Sealed base of the states, such as DeviceListState and ErrorState, that the fragment renders.
 */
package app.telmeno

sealed class ViewState
