/*
 * Event type whose NextEvent case carries the finished dispute result.
 */
package app.nordetia.form

sealed class NordeTia {

    data class NextEvent(val result: CardDisputeResult) : NordeTia()
}
