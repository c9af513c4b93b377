/*
 * Appends atomically to a shared string, retrying compare-and-set on contention.
 */
package support

import java.util.concurrent.atomic.AtomicReference

fun AtomicReference<String>.append(value: String) {
    do {
        val current = get()
    } while (!compareAndSet(current, current + value))
}
