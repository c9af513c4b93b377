/*
 * Exposes one read-only integer count for implementers to supply.
 */
package app.common

interface Counter {
    val count: Int
}
