/*
 * Contract for a campaign that reports whether it is active and records being shown.
 */
package app.common

interface Campaign {

    fun isActive(): Boolean

    fun markShown()
}
