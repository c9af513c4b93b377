/*
 * Discards bytes from a channel and throws IllegalStateException unless exactly the requested
 * count was dropped.
 */
package bytes

fun ByteReadChannel.discard(count: Int) {
    count.toLong().let { longCount ->
        discardExact(longCount)
    }
}
fun ByteReadChannel.discardExact(count: Long) {
    val discarded = discard(count)
    if (discarded != count) {
        throw IllegalStateException("Only $discarded bytes were discarded of $count requested")
    }
}
