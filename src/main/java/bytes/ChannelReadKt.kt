/*
 * Reads into a ByteWriteBuffer's free space between writePosition and limit, with max capped at
 * that space. It then commits the count that was read, so writePosition moves past the new bytes.
 */
package bytes

import checks.checkRange

fun ByteReadChannel.readTo(
    destination: ByteWriteBuffer,
    offset: Int = 0,
    min: Int = 1,
    max: Int = Int.MAX_VALUE,
): Int {
    checkRange(destination, offset, min, max)

    val bytes = readAvailable(
        dst = destination.buffer,
        dstOffset = destination.writePosition,
        offset = offset,
        min = min,
        max = minOf(max, destination.limit - destination.writePosition)
    ).toInt()

    destination.commitWritten(bytes)

    return bytes
}
