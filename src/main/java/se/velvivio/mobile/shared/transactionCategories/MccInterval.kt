/*
 * Serializable pair of integer bounds; nothing checks that start does not exceed end.
 */
package se.velvivio.mobile.shared.transactionCategories

import kotlinx.serialization.Serializable

@Serializable
data class MccInterval(
    val start: Int,
    val end: Int,
)
