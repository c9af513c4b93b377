/*
 * Supplies the dispute options a dialog list shows, as a Single.
 */
package app.dialoglist

import io.reactivex.Single

interface OptionsInteractor {
    fun getOptions(): Single<List<DisputeOption>>
}
