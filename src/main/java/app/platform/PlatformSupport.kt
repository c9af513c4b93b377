package app.platform

import java.util.Random

/**
 * Platform parts RandomBase builds on.
 */
class PlatformSupport {
    fun defaultRandom(): Random = Random()
}

val platformSupport = PlatformSupport()
