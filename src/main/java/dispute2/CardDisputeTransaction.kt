/*
 * Parcelable record of one card transaction that can be disputed, identified by its string id.
 */
package dispute2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class CardDisputeTransaction(
    val id: String,
    val date: DateTime,
    val description: String,
    val account: String,
    val amount: Double
) : Parcelable
