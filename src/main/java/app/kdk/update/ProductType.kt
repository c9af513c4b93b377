/*
 * Page kinds: the pager shows customer info for Kdk and a product group for the others.
 */
package app.kdk.update

enum class ProductType {
    Kdk,
    Savings,
    Payments
}
