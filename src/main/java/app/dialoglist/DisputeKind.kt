/*
 * Lists two kinds of dispute: card dispute reasons and purchase error events.
 */
package app.dialoglist

enum class DisputeKind {
    CardDisputeReason,
    PurchaseErrorEvents
}
