/*
 * Parcelable reverse-geocoding address result made of five nullable strings, with isAddressValid
 * kept as text. writeToParcel and Creator must share one field order.
 */
package com.zalvilix.purplle.model.geocode

import android.os.Parcel
import android.os.Parcelable

data class ReverseGeoCodeData(
    val mainText: String?,
    val postalCode: String?,
    val subText: String?,
    val globalCode: String?,
    val isAddressValid : String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mainText)
        dest.writeString(postalCode)
        dest.writeString(subText)
        dest.writeString(globalCode)
        dest.writeString(isAddressValid)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReverseGeoCodeData> {
        /**
         * Reads strings by position, so any reorder on either side swaps fields without error;
         * nulls come back as null.
         */
        override fun createFromParcel(parcel: Parcel): ReverseGeoCodeData {
            return ReverseGeoCodeData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReverseGeoCodeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReverseGeoCodeData> = Creator()
    }
}
