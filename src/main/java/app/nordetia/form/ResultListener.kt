/*
 * Callback that takes a completed CardDisputeResult through its one method.
 */
package app.nordetia.form

interface ResultListener {

    fun onResult(result: CardDisputeResult)
}
