/*
 * Holds the answers of an unauthorized-purchase form and writes its Parcelable encoding by hand,
 * so writeToParcel and createFromParcel must keep the same field order.
 */
package cardlost

import android.os.Parcel
import android.os.Parcelable

data class UnauthorizedPurchaseFormData(
    var unauthorizedSeenPin: Boolean? = null,
    var registrationNumber: String? = null,
    var description: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Boolean is written as a presence flag followed, only when present, by 1 or
        // 0; for example, false writes 1 then 0, and null writes just 0.
        dest.writeInt(if (unauthorizedSeenPin != null) 1 else 0)
        unauthorizedSeenPin?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(registrationNumber)
        dest.writeString(description)
        dest.writeString(email)
        dest.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class FormDataCreator : Parcelable.Creator<UnauthorizedPurchaseFormData> {
        override fun createFromParcel(source: Parcel): UnauthorizedPurchaseFormData {
            // Reads the presence flag first and a second int for the value only when the flag is
            // nonzero, mirroring writeToParcel; the four strings follow in declared order.
            return UnauthorizedPurchaseFormData(
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<out UnauthorizedPurchaseFormData?> {
            return arrayOfNulls<UnauthorizedPurchaseFormData>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnauthorizedPurchaseFormData> = FormDataCreator()
    }
}
