/*
 * Encodes bytes as standard Base64 with '=' padding. Each three bytes are packed into a 24-bit
 * value and written as four 6-bit alphabet indexes, and a one- or two-byte tail is padded. The
 * init block builds a reverse index map that encode does not read.
 */
package util.base64

object Base64 {
    /**
     * The alphabet to use in [.encode].
     */
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

    /**
     * The alphabet indexes.
     */
    private val ALPHABET_INDEXES = IntArray(256) { -1 }

    /**
     * Big-endian packing: bytes 0x01, 0x02, 0x03 give 0x010203. Going through UByte turns byte -1
     * into 255 rather than a sign-extended -1.
     */
    private fun packTriplet(bs: ByteArray, i: Int): Int = (bs.getUUnsigned(i + 0) shl 16 or (bs.getUUnsigned(i + 1) shl 8) or bs.getUUnsigned(i + 2))
    private fun ByteArray.getUUnsigned(i: Int) = get(i).toUByte().toInt()

    /**
     * Encode a [ByteArray] in Base64 encoding.
     *
     * The padding character is '='.
     */
    fun encode(bs: ByteArray): String {
        val sb = StringBuilder(bs.size * 4/3 + 4)

        val remainder = bs.size % 3
        var i = 0

        // Handles whole groups only; for 5 bytes it runs once, at i=0, and leaves i=3 with a
        // remainder of 2.
        while (i < bs.size - 2) {
            val v = packTriplet(bs, i)
            i += 3

            sb.append(ALPHABET[(v ushr 18) and 0x3f])
            sb.append(ALPHABET[(v ushr 12) and 0x3f])
            sb.append(ALPHABET[(v ushr 6) and 0x3f])
            sb.append(ALPHABET[(v ushr 0) and 0x3f])
        }

        when (remainder) {
            1 -> {
                val v = bs.getUUnsigned(i)

                // One byte gives its top 6 bits, then its low 2 bits shifted up by 4; for example
                // 0xFF gives 63 and 48, which is "/w==".
                sb.append(ALPHABET[v ushr 2])
                sb.append(ALPHABET[(v shl 4) and 0x3f])
                sb.append('=')
                sb.append('=')
            }

            2 -> {
                val v = bs.getUUnsigned(i) shl 8 or bs.getUUnsigned(i + 1)

                // Two bytes give 16 bits, written as 6, 6 and 4 bits, with the last padded by two
                // zero bits.
                sb.append(ALPHABET[v ushr 10])
                sb.append(ALPHABET[(v ushr 4) and 0x3f])
                sb.append(ALPHABET[(v shl 2) and 0x3f])
                sb.append('=')
            }
        }

        return sb.toString()
    }

    // Initialize the arrays
    init {
        // All must be -1 by default
        for (i in ALPHABET_INDEXES.indices) {
            ALPHABET_INDEXES[i] = -1
        }

        // Map to the alphabet index
        for (i in ALPHABET.indices) {
            // '=' is at position 64, so it maps too; characters outside the alphabet stay -1.
            ALPHABET_INDEXES[ALPHABET[i].code] = i
        }
    }
}
