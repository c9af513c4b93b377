/*
 * Carries one voucher as Jackson reads and writes it. Enum fields map through the number or string
 * on each enum's JsonValue property, and four dates use a fixed yyyy-MM-dd text form. Reading the
 * Joda LocalDate fields needs a Joda-aware Jackson module registered on the mapper. Two JSON names
 * differ from their properties: voucherCode binds to voucherCodeType, and senderId binds to
 * senderType.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalDate

/**
 * Only redeemDate is declared nullable, so it can hold null while every other field is typed
 * non-null; with the Kotlin Jackson module, a missing or null value for those fields makes binding
 * fail. Validity is given both as validFromDate/validToDate and as nbrDaysValid, and nothing here
 * keeps them consistent.
 */
class LoyaltyVoucher(
    @JsonProperty("voucherId") val voucherId: String,
    @JsonProperty("validOpCoType") val validOpCoType: ValidOpCoType,
    @JsonProperty("voucherCode") val voucherCodeType: VoucherCodeType,
    @JsonProperty("voucherType") val voucherType: VoucherType,
    @JsonProperty("senderId") val senderType: SenderType,
    @JsonProperty("generationDate") @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val generationDate: LocalDate,
    @JsonProperty("voucherAmount") val voucherAmount: Int,
    @JsonProperty("validFromDate") @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val validFromDate: LocalDate,
    @JsonProperty("validToDate") @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val validToDate: LocalDate,
    @JsonProperty("nbrDaysValid") val nbrDaysValid: Int,
    @JsonProperty("redeemType") val redeemType: RedeemType,
    @JsonProperty("redeemBMSStoreId") val redeemBMSStoreId: Int,
    @JsonProperty("redeemStoreName") val redeemStoreName: String,
    @JsonProperty("redeemDate") @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val redeemDate: LocalDate?,
    @JsonProperty("cashierId") val cashierId: Int,
    @JsonProperty("receiptId") val receiptId: Int,
    @JsonProperty("externalReceipt") val externalReceipt: String,
    @JsonProperty("tilNumber") val tilNumber: String,
    @JsonProperty("donatedFromName") val donatedFromName: String,
    @JsonProperty("donatedCampaign") val donatedCampaign: String,
    @JsonProperty("redeemedLoyaltyId") val redeemedLoyaltyId: String,
    @JsonProperty("redeemedHouseHoldId") val redeemedHouseHoldId: Int,
    @JsonProperty("updateTimestamp") val updateTimestamp: String,
    @JsonProperty("donatedToLoyaltyId") val donatedToLoyaltyId: String,
    @JsonProperty("donatedToHouseHoldId") val donatedToHouseHoldId: Int,
    @JsonProperty("donatedToEmail") val donatedToEmail: String,
    @JsonProperty("donatedFromLoyaltyId") val donatedFromLoyaltyId: String,
    @JsonProperty("donatedFromHouseHoldId") val donatedFromHouseHoldId: Int,
    @JsonProperty("donatedCampaignIdExt") val donatedCampaignIdExt: String,
    @JsonProperty("voucherMonth") val voucherMonth: String
)
