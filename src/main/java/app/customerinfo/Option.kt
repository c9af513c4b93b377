/*
 * Holds one answer choice; selected is mutable and the class is Java-serializable.
 */
package app.customerinfo

import java.io.Serializable

data class Option(
    val id: String,
    val title: String,
    var selected: Boolean
): Serializable
