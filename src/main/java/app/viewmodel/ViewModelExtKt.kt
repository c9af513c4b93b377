package app.viewmodel

import ab.b_2

/**
 * Passes the fixed key "isViewModel" with true; repeated calls pass the same pair.
 */
fun b_2<*>.setIsViewModel() {
    i().a("isViewModel", true)
}
