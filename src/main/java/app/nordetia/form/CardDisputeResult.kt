/*
 * Parcelable answers for a card dispute; only the amount may be null.
 */
package app.nordetia.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDisputeResult(
    val amount: Int?,
    val email: String,
    val phoneNumber: String,
    val description: String
) : Parcelable
