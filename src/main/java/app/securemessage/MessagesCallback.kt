/*
 * Receives a messages state, an optional error and a count.
 */
package app.securemessage

interface MessagesCallback {

     fun showState(state: MessagesState)
     fun showError(throwable: Throwable?)
     fun showCount(count: Int)
}
