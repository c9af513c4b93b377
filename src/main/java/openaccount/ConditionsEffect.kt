/*
 * Sealed, so a when over these cases needs no else branch.
 */
package openaccount

import androidx.annotation.StringRes

sealed class ConditionsEffect {
    data class GoToNext(
        val conditionsAccepted: Boolean
    ) : ConditionsEffect()

    object Dismiss : ConditionsEffect()

    /**
     * Holds a string resource id, not literal text.
     */
    data class ShowLoading(
        @StringRes val message: Int
    ) : ConditionsEffect()
}
