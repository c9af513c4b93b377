/*
 * A sealed set of effects for opening an account: go on with the chosen type, name and selection
 * codes, or show a throwable, an error message or a loading state. ShowErrorMessage and
 * ShowLoading have protected constructors and a privately set Int message, so equals, hashCode and
 * toString rest on that single value.
 */
package openaccount

import se.velvivio.ui.account.openaccount.OpenAccountType

sealed class OpenAccountEffect {

    /**
     * Every field is nullable, so a consumer must handle missing choices; data class equality
     * compares all seven fields.
     */
    data class GoToNext(
        val accountType: OpenAccountType?,
        val accountName: String?,
        val expectedTransactionAmountForSavingAccountCode: String?,
        val moneyOriginCode: String?,
        val savingAccountFrequencyCode: String?,
        val savingPurposeCode: String?,
        val investmentHorizonCode: String?
    ) : OpenAccountEffect()

    data class ShowError(val throwable: Throwable) : OpenAccountEffect()

    /**
     * Two instances with the same message Int are equal and hash alike, whatever their identity.
     */
    class ShowErrorMessage protected constructor() : OpenAccountEffect() {
        var message: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowErrorMessage) return false
            return message == other.message
        }

        override fun hashCode(): Int = message

        override fun toString(): String = "ShowErrorMessage(message=$message)"
    }

    class ShowLoading protected constructor() : OpenAccountEffect() {
        var message: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowLoading) return false
            return message == other.message
        }

        override fun hashCode(): Int = message

        override fun toString(): String = "ShowLoading(message=$message)"
    }
}
