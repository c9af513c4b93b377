package app.extensions

import s8.b_2

/**
 * Passes Unit, for subjects whose events carry no value.
 */
fun b_2<Unit>.emitUnit() {
    f(Unit)
}
