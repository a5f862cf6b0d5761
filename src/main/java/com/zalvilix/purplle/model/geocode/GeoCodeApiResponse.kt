package com.zalvilix.purplle.model.geocode

import android.os.Parcel
import android.os.Parcelable

data class GeoCodeApiResponse(
    val location: Location?,
    val status: String?,
    val x_id: String?
)  : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order. Location is not Parcelable, so its two coordinates go as a list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(location?.let { listOf(it.lat, it.long) })
        dest.writeString(status)
        dest.writeString(x_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GeoCodeApiResponse> {
        override fun createFromParcel(parcel: Parcel): GeoCodeApiResponse {
            return GeoCodeApiResponse(
                (parcel.readValue(GeoCodeApiResponse::class.java.classLoader) as List<*>?)?.let { Location(it[0] as Double?, it[1] as Double?) },
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<GeoCodeApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoCodeApiResponse> = Creator()
    }
}
