/*
 * Holds everything the dispute flow collects for one card and writes it into an Android Parcel by
 * hand so it can pass between components. writeToParcel and CREATOR.createFromParcel must handle
 * fields in exactly the same order, because a Parcel is read in sequence with no field names.
 * Adding or reordering a field means changing both together.
 */
package card.dispute

import android.os.Parcel
import android.os.Parcelable
import app.nordetia.form.CardDisputeResult
import cardlost.CardLostFormData
import cardlost.DisputeReason
import cardlost.UnauthorizedPurchaseFormData
import dispute.DisputeReason as CardNordeTia
import dispute2.CardDisputeTransaction
import kotlinx.parcelize.parcelableCreator

data class CardTransactionDispute(
    val cardId: Int,
    val transactions: List<CardDisputeTransaction>,
    val reason: DisputeReason?,
    val event: CardNordeTia?,
    val cardLostFormData: CardLostFormData?,
    val unauthorizedPurchaseFormData: UnauthorizedPurchaseFormData?,
    val cardNordeTiaFormData: CardDisputeResult?
) : Parcelable {

    /**
     * Returning 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each optional value is written as a presence flag (0 or 1) followed by the value itself.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cardId)
        // The count goes first so the reader knows how many transactions follow.
        out.writeInt(transactions.size)
        for (transaction in transactions) {
            transaction.writeToParcel(out, flags)
        }

        if (reason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums travel by name; a dispute with reason PURCHASE_ERROR, no transactions and
            // nothing else set writes cardId, 0, 1, "PURCHASE_ERROR", 0, 0, 0, 0.
            out.writeString(reason.name)
        }
        if (event == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(event.name)
        }
        if (cardLostFormData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Nested parcelables write their fields inline, so their creators must read from this
            // same position.
            cardLostFormData.writeToParcel(out, flags)
        }
        if (unauthorizedPurchaseFormData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            unauthorizedPurchaseFormData.writeToParcel(out, flags)
        }
        if (cardNordeTiaFormData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cardNordeTiaFormData.writeToParcel(out, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * recreating Parcelables.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardTransactionDispute> {
            // Named arguments are evaluated in the order written, which matches the write order
            // above.
            override fun createFromParcel(parcel: Parcel) = CardTransactionDispute(
                cardId = parcel.readInt(),
                transactions = (0 until parcel.readInt()).map { parcelableCreator<CardDisputeTransaction>().createFromParcel(parcel) },
                reason = when {
                    parcel.readInt() == 0 -> null
                    else -> DisputeReason.valueOf(parcel.readString()!!)
                },
                event = when {
                    parcel.readInt() == 0 -> null
                    else -> CardNordeTia.valueOf(parcel.readString()!!)
                },
                cardLostFormData = when {
                    parcel.readInt() == 0 -> null
                    else -> CardLostFormData.CREATOR.createFromParcel(parcel)
                },
                unauthorizedPurchaseFormData = when {
                    parcel.readInt() == 0 -> null
                    else -> UnauthorizedPurchaseFormData.CREATOR.createFromParcel(parcel)
                },
                cardNordeTiaFormData = when {
                    parcel.readInt() == 0 -> null
                    else -> parcelableCreator<CardDisputeResult>().createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<CardTransactionDispute>(size)
        }
    }
}
