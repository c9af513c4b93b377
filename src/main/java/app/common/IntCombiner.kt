/*
 * Extends IntMapper with a two-argument combine, so implementers both map and merge integers.
 */
package app.common

interface IntCombiner : IntMapper {

    fun combine(x: Int, y: Int): Int
}
