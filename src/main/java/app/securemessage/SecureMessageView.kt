/*
 * Lets the presenter render states and observe subject and body input.
 */
package app.securemessage

import io.reactivex.Flowable

interface SecureMessageView {

    fun render(state: SecureMessageState)
    fun subjectChanges(): Flowable<SecureMessageEvent>
    fun bodyChanges(): Flowable<SecureMessageEvent>

}
