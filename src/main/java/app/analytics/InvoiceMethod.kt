/*
 * Invoice entry methods; analytics sends each one's lowercase label rather than its enum name.
 */
package app.analytics

enum class InvoiceMethod(val label: String) {
    Scan("scan"),
    Manually("manually")
}
