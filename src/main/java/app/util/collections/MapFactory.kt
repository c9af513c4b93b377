package app.util.collections

import app.util.pair.KeyValuePair

object MapFactory {
    fun <K, V> pairsToMap(pairs: List<KeyValuePair<K, V>>): Map<K, V> = pairs.toMap()

    fun <K, V> copyMap(map: Map<K, V>): Map<K, V> = LinkedHashMap(map)
}
