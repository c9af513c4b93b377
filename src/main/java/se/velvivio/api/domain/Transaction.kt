/*
 * Models a posted account transaction that Jackson builds from PascalCase JSON keys, parsing the
 * posted date from a yyyy-MM-dd string into a Joda LocalDate. Two derived properties format that
 * date for display with a Swedish locale. Equals and hashCode cover all eleven constructor
 * properties. The class is open so subtypes reuse its fields and equality, and it is Serializable.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.Locale
import org.joda.time.LocalDate

open class Transaction(
        @JsonProperty("AccountBalance")
        val accountBalance: Double,
        @JsonProperty("Amount")
        val amount: Double,
        @JsonProperty("MemoText")
        val memoText: String,
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        @JsonProperty("PostedDate")
        val postedDate: LocalDate,
        @JsonProperty("PostedDateTime")
        val postedDateTime: String? = "",
        @JsonProperty("MerchantType")
        val merchantType: String? = "",
        @JsonProperty("HasDetails")
        val isHasDetails: Boolean,
        @JsonProperty("Details")
        val details: TransactionDetails?,
        @JsonProperty("Key")
        val key: String,
        @JsonProperty("Type")
        val type: AssignmentType,
        @JsonProperty("ErrorNotification")
        val errorNotification: String? = ""

) : Serializable {
    /**
     * Formats the date back into the same yyyy-MM-dd shape the JSON uses; the locale does not
     * change these digits.
     */
    val postedDateString: String get() {
        return postedDate.toString("yyyy-MM-dd", Locale("sv", "se"))
    }

    /**
     * Gives a month heading made of the Swedish abbreviated month name followed by the four-digit
     * year, computed anew on each read.
     */
    val postedDateMonth: String get() {
        return postedDate.toString("MMM yyyy", Locale("sv", "se"))
    }

    /**
     * Uses an is-check rather than a class comparison, so any subclass instance, such as
     * ReservedTransaction, can equal a Transaction with matching values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Transaction) return false

        if (accountBalance != other.accountBalance) return false
        if (amount != other.amount) return false
        if (memoText != other.memoText) return false
        if (postedDate != other.postedDate) return false
        if (postedDateTime != other.postedDateTime) return false
        if (merchantType != other.merchantType) return false
        if (isHasDetails != other.isHasDetails) return false
        if (details != other.details) return false
        if (key != other.key) return false
        if (type != other.type) return false
        if (errorNotification != other.errorNotification) return false

        return true
    }

    /**
     * Folds the same fields in the same order as equals, multiplying the running result by 31 at
     * each step; a nullable field that is null adds 0.
     */
    override fun hashCode(): Int {
        var result = accountBalance.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + memoText.hashCode()
        result = 31 * result + postedDate.hashCode()
        result = 31 * result + (postedDateTime?.hashCode() ?: 0)
        result = 31 * result + (merchantType?.hashCode() ?: 0)
        result = 31 * result + isHasDetails.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + key.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (errorNotification?.hashCode() ?: 0)
        return result
    }
}
