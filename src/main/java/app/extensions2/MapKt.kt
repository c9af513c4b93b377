package app.extensions2

import app.util.collections.MapFactory
import app.util.pair.KeyValuePair

/**
 * Returns a [Map] built from the pairs that [toPair] returns for the elements of this list.
 */
fun <Key, Value> List<Value>.associatePairs(toPair: (Value) -> KeyValuePair<Key, Value>): Map<Key, Value> {
    // toPair runs once per element, in list order.
    return MapFactory.pairsToMap(map(toPair))
}

/**
 * Returns a copy of the map that [associatePairs] builds for this list.
 */
fun <Key, Value> List<Value>.associatePairsToMap(toPair: (Value) -> KeyValuePair<Key, Value>): MutableMap<Key, Value> {
    // The map is built by associatePairs and then copied.
    return MapFactory.copyMap(associatePairs(toPair))
}
