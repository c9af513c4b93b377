/*
 * Holds the answers to a lost-card form as mutable, nullable fields and makes them Parcelable, so
 * they can be passed between Android components. writeToParcel and CardLostFormCreator must handle
 * the fields in exactly the same order, because a Parcel is read back by position. The nullable
 * Boolean is stored as a presence int, followed by a value int only when present.
 */
package cardlost

import android.os.Parcel
import android.os.Parcelable

data class CardLostFormData(
    var dateLost: String? = null,
    var timeLost: String? = null,
    var location: String? = null,
    var cardStored: String? = null,
    var unauthorizedSeenPin: Boolean? = null,
    var registrationNumber: String? = null,
    var dateLostDiscovered: String? = null,
    var timeLostDiscovered: String? = null,
    var description: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CardLostFormData> = CardLostFormCreator()
    }

    private class CardLostFormCreator : Parcelable.Creator<CardLostFormData> {
        override fun createFromParcel(parcel: Parcel): CardLostFormData {
            val dateLost: String? = parcel.readString()
            val timeLost: String? = parcel.readString()
            val location: String? = parcel.readString()
            val cardStored: String? = parcel.readString()
            // The presence flag is read first. A 0 gives null and reads nothing more, while a 1
            // followed by 0 gives false.
            val unauthorizedSeenPin: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val registrationNumber: String? = parcel.readString()
            val dateLostDiscovered: String? = parcel.readString()
            val timeLostDiscovered: String? = parcel.readString()
            val description: String? = parcel.readString()
            val email: String? = parcel.readString()
            val phoneNumber: String? = parcel.readString()
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return CardLostFormData(
                dateLost,
                timeLost,
                location,
                cardStored,
                unauthorizedSeenPin,
                registrationNumber,
                dateLostDiscovered,
                timeLostDiscovered,
                description,
                email,
                phoneNumber
            )
        }

        override fun newArray(size: Int): Array<CardLostFormData?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    /**
     * When a field is added, write it here at the same position where createFromParcel reads it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateLost)
        out.writeString(timeLost)
        out.writeString(location)
        out.writeString(cardStored)
        // Presence flag, followed by the value only when it is present.
        val value = unauthorizedSeenPin
        if (value == null) {
            // Only the flag is written for null, so the reader must not read a value int in this
            // case.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        }
        out.writeString(registrationNumber)
        out.writeString(dateLostDiscovered)
        out.writeString(timeLostDiscovered)
        out.writeString(description)
        out.writeString(email)
        out.writeString(phoneNumber)
    }
}
