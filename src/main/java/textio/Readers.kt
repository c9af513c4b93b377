package textio

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 only at end of input. The result counts chars, not bytes.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads the whole content of this reader as a String.
 *
 * Do not use this function for huge files.
 */
fun Reader.readText(): String {
    val writer = StringWriter()
    copyTo(writer)
    return writer.toString()
}
