package bytes

/**
 * The byte input these helpers read from: ktor-io's Input (a ByteReadPacket is one).
 */
typealias ByteReadChannel = io.ktor.utils.io.core.Input
