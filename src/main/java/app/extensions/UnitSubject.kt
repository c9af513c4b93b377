/*
 * Pushes Unit into a subject, for event streams that carry no data.
 */
package app.extensions

import io.reactivex.subjects.Subject

fun Subject<Unit>.emitUnit() {
    onNext(Unit)
}
