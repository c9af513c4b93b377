/*
 * Copies an exact number of bytes out of a ByteReadChannel, into either a ByteWriteBuffer or a
 * byte array, by walking its chain of chunk buffers. Both functions take the head chunk, copy as
 * much as each chunk holds until the count is met, then move on with prepareReadNextHead. The
 * chunk still held is released in finally. If the chunks run out first, throwNotEnoughBytes
 * reports the shortfall.
 */
package bytes

import chunks.ChunkBuffer
import chunks.prepareReadHead
import chunks.prepareReadNextHead
import chunks.releaseHead

fun ByteReadChannel.transferTo(dst: ByteWriteBuffer, limit: Int)
{
    var remaining = limit

    prepareReadHead(1)?.let { head ->
        var current: ChunkBuffer = head
        // Skip releasing once the next head has been requested without a new one coming back
        var release = true

        try {
            while (true) {
                // With a limit of 10 and a chunk holding 6 readable bytes, 6 are copied here and
                // the remaining 4 come from the next chunk.
                val size = minOf(remaining, current.writePosition - current.readPosition)
                current.copyTo(dst, size)
                remaining -= size
                if (remaining <= 0) break
                release = false
                current = prepareReadNextHead(current) ?: break
                release = true
            }
        } finally {
            if (release) {
                releaseHead(current)
            }
        }
    }

    // This is also reached when prepareReadHead returns null, and then the whole limit is reported
    // as missing unless it is 0.
    if (remaining > 0) {
        throwNotEnoughBytes(remaining)
    }
}

/**
 * Follows the same walk as transferTo, with index moving the array position forward by each
 * chunk's copied size.
 */
fun ByteReadChannel.transferToBytes(dst: ByteArray, offset: Int, length: Int)
{
    var remaining = length
    var index = offset

    prepareReadHead(1)?.let { head ->
        var current: ChunkBuffer = head
        // Skip releasing once the next head has been requested without a new one coming back
        var release = true

        try {
            while (true) {
                val size = minOf(remaining, current.writePosition - current.readPosition)
                current.copyToArray(dst, index, size)
                remaining -= size
                index += size
                if (remaining <= 0) break
                release = false
                current = prepareReadNextHead(current) ?: break
                release = true
            }
        } finally {
            if (release) {
                releaseHead(current)
            }
        }
    }

    if (remaining > 0) {
        throwNotEnoughBytes(remaining)
    }
}
