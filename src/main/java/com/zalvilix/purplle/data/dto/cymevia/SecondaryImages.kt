/*
 * Carries two optional image URLs that Gson reads from image_url_1 and image_url_2, and implements
 * Parcelable by hand so instances can go in an Intent or Bundle.
 */
package com.zalvilix.purplle.data.dto.cymevia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecondaryImages(
    @SerializedName("image_url_1") val imageUrl1: String?,
    @SerializedName("image_url_2") val imageUrl2: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl1)
        dest.writeString(imageUrl2)
    }

    class Creator : Parcelable.Creator<SecondaryImages> {
        override fun createFromParcel(parcel: Parcel): SecondaryImages {
            return SecondaryImages(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SecondaryImages?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryImages> = Creator()
    }
}
