/*
 * Lists the policy names exchanged with the backend as Kotlin constants; because of @JsonValue,
 * Jackson writes and reads each constant through its policyName string, so those strings, not the
 * constant names, form the JSON values.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Renaming a constant leaves the JSON unchanged, but editing a policyName string changes which
 * JSON value maps to that constant; Jackson maps an unmatched string to UNKNOWN only if the mapper
 * enables READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, and otherwise reading fails.
 */
enum class Policy(@JsonValue private val policyName: String) {

    APP_SERVER_LOGIN("AppserverLogin"),
    ACCOUNT_OVERVIEW("AccountOverview"),
    PAYMENT_AND_EXTERNAL_TRANSFERS("PaymentAndExternalTransfer"),
    INTERNAL_TRANSFERS("InternalTransfer"),
    SAVINGS_GOAL("SavingsGoal"),
    SECURE_MESSAGING_READ_AND_WRITE("SecureMessaging"),
    MY_DOCUMENTS("MyDocuments"),
    VIEW_FUNDS("MyFundSavingsView"),
    MANAGE_FUNDS("MyFundSavingsActivity"),
    APPLY_MOBILE_BANK_ID("ApplyForNewCytaTor"),
    APPLY_FOR_FUND("ApplyForFund"),
    APPLY_ADDITIONAL_ACCOUNT("ApplyForAccount"),
    APPLY_FOR_SHARED_ACCOUNT("ApplyForSharedAccount"),
    PAYMENT_AND_TRANSFER_CSN("PaymentAndTransferCSN"),
    DIGITAL_APPLICATIONS_WISH("DigitalApplicationSwish"),
    VIEW_SWISH("SwishView"),
    EDIT_SWISH("SwishEdit"),
    VIEW_BANK_INFORMATION("ViewBankInformation"),
    MY_CARDS("MyCards"),
    MY_INSURANCES("MyInsurances"),
    MY_LOANS("MyLoans"),
    SECURE_ID("SecureId"),
    SECURE_ID_MANAGE_PASSWORD("SecureIdManagePassword"),
    SECURE_ID_PERSONAL_DEVICE("SecureIdPersonalDevice"),
    NAME_ACCOUNT("MyProfileNameAccount"),
    UPDATE_KDK("UpdateKDK"),
    MY_MARKETING_CHOICES("MyMarketingChoices"),
    SECURE_MESSAGING_READ("SecureMessagingRead"),

    // Unknown policies received from the backend
    @JsonEnumDefaultValue
    UNKNOWN("")
}
