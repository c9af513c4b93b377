package app.random

import java.util.Random

/**
 * Hands out the Random to use on the calling thread.
 */
abstract class RandomProvider {
    abstract fun getRandom(): Random
}
