package app.util.pair

/** The key and value a list element is stored under in a map; Kotlin's own pair. */
typealias KeyValuePair<Key, Value> = Pair<Key, Value>
