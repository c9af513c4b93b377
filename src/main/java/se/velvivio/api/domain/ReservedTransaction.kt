/*
 * Declares a reserved transaction as a Transaction subtype that adds no state of its own. Its
 * constructor takes the same JSON-annotated parameters and hands each one to the parent. The
 * parent's properties, date formatting, equality and hashing are used unchanged.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalDate

/**
 * The annotations are repeated on these plain parameters so Jackson can bind the JSON keys through
 * this constructor. Because Transaction.equals accepts any Transaction, an instance here equals a
 * plain Transaction whose eleven properties match.
 */
class ReservedTransaction(
        @JsonProperty("AccountBalance")
        accountBalance: Double,
        @JsonProperty("Amount")
        amount: Double,
        @JsonProperty("MemoText")
        memoText: String,
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        @JsonProperty("PostedDate")
        postedDate: LocalDate,
        @JsonProperty("PostedDateTime")
        postedDateTime: String? = "",
        @JsonProperty("MerchantType")
        merchantType: String? = "",
        @JsonProperty("HasDetails")
        isHasDetails: Boolean,
        @JsonProperty("Details")
        details: TransactionDetails?,
        @JsonProperty("Key")
        key: String,
        @JsonProperty("Type")
        type: AssignmentType,
        @JsonProperty("ErrorNotification")
        errorNotification: String? = ""
) : Transaction(accountBalance, amount, memoText, postedDate, postedDateTime, merchantType, isHasDetails, details, key, type, errorNotification)
