package app.util.collections

import app.util.pair.KeyValuePair

object MapFactory {
    /** Later pairs win for a repeated key; iteration keeps the list order. */
    fun <Key, Value> pairsToMap(pairs: List<KeyValuePair<Key, Value>>): Map<Key, Value> = pairs.toMap()

    fun <Key, Value> copyMap(map: Map<Key, Value>): MutableMap<Key, Value> = LinkedHashMap(map)
}
