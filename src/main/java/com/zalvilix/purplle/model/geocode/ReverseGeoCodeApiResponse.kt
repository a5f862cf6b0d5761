/*
 * Parcelable wrapper pairing reverse-geocode data with a status. The data's fields go first, then
 * the status, and Creator rebuilds them in that order through ReverseGeoCodeData.CREATOR.
 */
package com.zalvilix.purplle.model.geocode

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReverseGeoCodeApiResponse(
    @SerializedName("data")
    val `data`: ReverseGeoCodeData,
    val status: String?
)  : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The data is written inline, without a class name
        `data`.writeToParcel(dest, flags)
        // Written last because createFromParcel reads the status only after the data's five
        // strings are consumed.
        dest.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReverseGeoCodeApiResponse> {
        override fun createFromParcel(parcel: Parcel): ReverseGeoCodeApiResponse {
            return ReverseGeoCodeApiResponse(
                ReverseGeoCodeData.CREATOR.createFromParcel(parcel),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ReverseGeoCodeApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * CREATOR is the static field Android looks up to unparcel this class.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReverseGeoCodeApiResponse> = Creator()
    }
}
