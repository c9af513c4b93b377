/*
 * Enumerates the product group kinds Saving, Payment and Unknown.
 */
package se.velvivio.ui.customerinfo

enum class ProductGroupType {
    Saving,
    Payment,
    Unknown
}
