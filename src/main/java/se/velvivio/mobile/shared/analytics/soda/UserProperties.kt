package se.velvivio.mobile.shared.analytics.soda

import kotlinx.serialization.Serializable
import analytics.soda.NullableBooleanSerializer

/**
 * Data class holding properties of the current user.
 *
 * The first nine properties are optional when decoding; the three consent properties are required.
 *
 * @property hasAccount true if the user has an account.
 * @property hasAccountDisposition true if the user has a disposition on an account.
 * @property hasCard true if the user has a card.
 * @property hasFund true if the user has a fund.
 * @property hasHomeLoan true if the user has a home loan.
 * @property hasPrivateLoan true if the user has a private loan.
 * @property hasIcaLoyaltyCard true if the user has an ICA loyalty card.
 * @property hasIcaLoyaltyCardDebit true if the ICA loyalty card has debit.
 * @property hasInsurance true if the user has an insurance.
 * @property marketingConsent true if the user has given consent to marketing.
 * @property functionalConsent true if the user has given functional consent.
 * @property personalizedConsent true if the user has given personalized consent.
 */
@Serializable
data class UserProperties(
    @Serializable(with = NullableBooleanSerializer::class) private val hasAccount: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasAccountDisposition: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasCard: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasFund: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasHomeLoan: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasIcaLoyaltyCard: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasIcaLoyaltyCardDebit: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasInsurance: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val hasPrivateLoan: Boolean? = null,
    @Serializable(with = NullableBooleanSerializer::class) private val marketingConsent: Boolean?,
    @Serializable(with = NullableBooleanSerializer::class) private val functionalConsent: Boolean?,
    @Serializable(with = NullableBooleanSerializer::class) private val personalizedConsent: Boolean?
)
