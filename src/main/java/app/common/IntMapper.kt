/*
 * Contract for turning one integer into another; ContextMapper implements it for colors.
 */
package app.common

interface IntMapper {

    fun transform(x: Int): Int
}
