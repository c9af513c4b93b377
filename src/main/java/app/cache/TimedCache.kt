package app.cache

/**
 * Keeps each value for ttlMillis after it is put; clock gives the time in milliseconds.
 */
class TimedCache<K, V>(private val ttlMillis: Long, private val clock: () -> Long) {
    private val entries = mutableMapOf<K, Pair<Long, V>>()

    @Synchronized
    fun get(key: K): V? = entries[key]?.takeIf { clock() - it.first < ttlMillis }?.second

    @Synchronized
    fun put(key: K, value: V) {
        entries[key] = clock() to value
    }

    @Synchronized
    fun remove(key: K) {
        entries.remove(key)
    }
}
