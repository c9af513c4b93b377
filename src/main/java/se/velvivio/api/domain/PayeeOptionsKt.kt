/*
 * Maps the raw applicationType code to its enum constant, so "02" gives LinkApplication; first
 * throws NoSuchElementException when no id matches.
 */
package se.velvivio.api.domain

fun PayeeOptions.applicationType(): PayeeOptions.ApplicationType {
    return PayeeOptions.ApplicationType.values().first { e -> e.id == this.applicationType }
}
