package app.events

/**
 * Wraps a list of TransferItem values in a single object.
 */
class TransferInfos(val transferInfos: List<TransferItem>)
