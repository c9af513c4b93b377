package app.util.pair

/** The pair callers build with `to`. */
typealias KeyValuePair<K, V> = Pair<K, V>
