/*
 * Defines a minimal int random source, whose companion object is itself an instance that forwards
 * every call to a platform-supplied default generator.
 */
package app.random

import app.platform.platformSupport
import java.io.Serializable

abstract class RandomBase internal constructor() {

    //  ---------------------------- Values ---------------------------------------

    abstract fun nextInt(): Int
    abstract fun nextInt(until: Int): Int

    //  ---------------------------- Companion ------------------------------------

    companion object DefaultRandom : RandomBase(), Serializable {

        /**
         * Created once, when the companion is initialised, and shared by every caller of
         * DefaultRandom.
         */
        private val defaultInstance = platformSupport.defaultRandom()

        override fun nextInt() = defaultInstance.nextInt()

        override fun nextInt(until: Int) = defaultInstance.nextInt(until)
    }
}
