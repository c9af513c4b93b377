/*
 * The list of rows the failed receipt screen shows.
 */
package app.signing

class ReceiptViewState(
    val items : List<Item>
)
