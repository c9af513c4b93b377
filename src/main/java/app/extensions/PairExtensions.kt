/*
 * ifBothPresent runs the block only when both parts are non-null and discards its result.
 * toOptionalPair unwraps two Options into a Pair, or returns null if either is empty.
 */
package app.extensions

import app.service.Option
import app.service.getOrNull

inline fun<A, B, R> Pair<out A?, out B?>.ifBothPresent(block: (A, B) -> R) {
    val first = first
    val second = second
    if (first != null && second != null) {
        block(first, second)
    }
}

fun <A, B> Pair<Option<out A>, Option<out B>>.toOptionalPair(): Pair<A, B>? {
    val first = first.getOrNull()
    val second = second.getOrNull()

    return if (first != null && second != null) {
        Pair(first, second)
    } else {
        null
    }
}
