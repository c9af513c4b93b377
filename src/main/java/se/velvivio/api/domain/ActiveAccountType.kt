package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Serialized as code; unlisted codes read as UNKNOWN_ACCOUNT_TYPE when the mapper enables enum
 * defaults.
 */
enum class ActiveAccountType(@field:JsonValue val code: String) {
    ICA_ACCOUNT("IK"), //Ica Account
    ICA_ACCOUNT_PERSONEL("IP"),
    ICA_CARD_ACCOUNT_CREDIT("IF"), //Ica Card (credit)
    ICA_CARD_ACCOUNT_DEBIT("ID"), //Ica card (debit + credit)
    ICA_INVOICE_ACCOUNT("KK"), //Ica Invoice
    ICA_INVOICE_ACCOUNT_PERSONEL("KP"),
    ICA_ACCOUNT_MINOR("UK"), //Ica Minor (Barn)
    ICA_SAVINGS_ACCOUNT("SK"), //Ica Savings
    @JsonEnumDefaultValue UNKNOWN_ACCOUNT_TYPE("Unknown")
}
