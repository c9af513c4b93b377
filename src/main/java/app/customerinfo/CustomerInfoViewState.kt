/*
 * Holds the save-button flag and form field items for a customer info screen.
 */
package app.customerinfo

data class CustomerInfoViewState(val saveEnabled: Boolean, val fields: List<FieldItem>)
