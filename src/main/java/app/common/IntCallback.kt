/*
 * Functional interface that takes one integer, so a Kotlin lambda can implement it.
 */
package app.common

fun interface IntCallback {

    fun accept(value: Int)
}
