package app.securemessage

import io.reactivex.Flowable

/**
 * render receives every state. The two streams emit subject and body edits.
 */
interface SecureMessageView {

    fun render(state: SecureMessageState)
    val subjectChanges: Flowable<SecureMessageEvent>
    val bodyChanges: Flowable<SecureMessageEvent>

}
