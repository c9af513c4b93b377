package flag

/**
 * Tells a State whether its reads may skip the runner. Nothing in the app sets it.
 */
class Flag {
  fun isSet(): Boolean = false
}
