/*
 * Serves getRandom from a RandomStorage owned by each provider instance.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {

    private val storage = RandomStorage()

    override fun getRandom(): Random {
        return storage.get()
    }
}
