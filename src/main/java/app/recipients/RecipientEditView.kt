/*
 * Screen contract the presenter uses: one render sink plus two field-change streams.
 */
package app.recipients

import io.reactivex.Flowable

interface RecipientEditView {
    fun showState(transferState: TransferState)
    fun accountNumberChanges(): Flowable<DetailState>
    fun recipientNameChanges(): Flowable<DetailState>
}
