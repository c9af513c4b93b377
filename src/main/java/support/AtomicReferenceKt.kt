package support

import concurrency.readValue
import concurrency.writeValue
import java.util.concurrent.atomic.AtomicReference

fun AtomicReference<String>.append(value: String) {
    // Adds to the end, for example "ab" then append("c") gives "abc".
    val current = readValue()
    writeValue(current + value)
}
