package common

/** A label and its value, as a history row shows them. */
typealias KeyValuePair<K, V> = Pair<K, V>
