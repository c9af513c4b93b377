/*
 * Holds a chunk's buffer and its read and write positions. endOffset is reduced by the bytes still
 * readable in the head.
 */
package bytes

import io.ktor.utils.io.core.internal.ChunkBuffer
import java.nio.ByteBuffer

class ChunkCursor(
    head: ChunkBuffer,
    endOffset: Long,
) {
    var head: ChunkBuffer = head

    var buffer: ByteBuffer = head.memory.buffer

    var readPosition: Int = head.readPosition

    var writePosition: Int = head.writePosition

    var endOffset: Long = endOffset - (writePosition - readPosition)
}
