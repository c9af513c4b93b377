package app.scan

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The payment fields of a bill's QR code (the Swedish invoice QR format, a JSON object):
 * payment type BG or PG, account, amount due, invoice reference and due date (yyyyMMdd).
 */
class PaymentInfo(
    @field:JsonProperty("pt") var type: String = "",
    @field:JsonProperty("acc") var accountNumber: String = "",
    @field:JsonProperty("due") var amount: Double = 0.0,
    @field:JsonProperty("iref") var invoiceRef: String = "",
    @field:JsonProperty("ddt") var dueDate: String = ""
)
