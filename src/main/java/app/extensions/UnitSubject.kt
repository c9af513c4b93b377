package app.extensions

import io.reactivex.subjects.PublishSubject

/**
 * Passes Unit, for subjects whose events carry no value.
 */
fun PublishSubject<Unit>.emitUnit() {
    onNext(Unit)
}
