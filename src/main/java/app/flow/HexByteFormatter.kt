/*
 * Formats one byte as two upper-case hex digits, for use as a joinToString transform.
 */
package app.flow

object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        // The mask turns the signed byte into 0..255, so -1 prints as "FF" and not as a negative
        // number.
        return String.format("%02X", value.toInt() and 0xFF)
    }
}
