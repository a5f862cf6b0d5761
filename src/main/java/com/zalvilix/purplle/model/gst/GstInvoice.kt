/*
 * Holds a GSTIN list, the selected GSTIN, legal name, email, a nullable selection flag and a cart
 * id, and flattens them into a Parcel in a field order that createFromParcel reads back in the
 * same sequence.
 */
package com.zalvilix.purplle.model.gst

import android.os.Parcel
import android.os.Parcelable

data class GstInvoice(
    val gstList: List<String>?,
    val selectedGstIn: String? = null,
    val legalName: String? = null,
    val email: String? = null,
    val isGstSelected: Boolean? = false,
    var cartID: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(gstList)
        parcel.writeString(selectedGstIn)
        parcel.writeString(legalName)
        parcel.writeString(email)
        // A presence flag precedes the nullable boolean
        if (isGstSelected == null) {
            // Null writes a single 0 with nothing after it, so the reader must check this flag
            // before taking another int.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGstSelected) 1 else 0)
        }
        parcel.writeString(cartID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GstInvoice> {
        override fun createFromParcel(parcel: Parcel): GstInvoice {
            return GstInvoice(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GstInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
