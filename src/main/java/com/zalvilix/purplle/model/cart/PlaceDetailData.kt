/*
 * Bundles an address, coordinates kept as strings and a pincode into a Parcelable, so a chosen
 * place can travel between Android components. writeToParcel and Creator.createFromParcel handle
 * the five fields by position, so both must keep the same order.
 */
package com.zalvilix.purplle.model.cart

import android.os.Parcel
import android.os.Parcelable

data class PlaceDetailData(
    val primaryAddress: String? = null,
    val detailedAddress: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val pincode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryAddress)
        parcel.writeString(detailedAddress)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(pincode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlaceDetailData> {
        override fun createFromParcel(parcel: Parcel): PlaceDetailData {
            // Reads strings in writeToParcel's order; nulls written for absent fields come back as
            // null, so partial addresses survive the round trip.
            return PlaceDetailData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaceDetailData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceDetailData> = Creator()
    }
}
