/*
 * Describes a choose-freebie button with a label, page URL, API URL and deeplink, parsed by Gson
 * and passed between Android components as a Parcelable. Fields are written and read in
 * constructor order, so a new field needs matching changes in writeToParcel and createFromParcel.
 */
package com.zalvilix.purplle.data.dto.cymevia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only freebieDeeplink has a renamed key, so the JSON keys for the other three must be spelled
 * exactly like the properties.
 */
data class CymeViaChooseFreebieBtn(
    val text: String? = null,
    val pageurl: String? = null,
    val apiurl: String? = null,
    @SerializedName("freebie_deeplink") val freebieDeeplink: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(pageurl)
        dest.writeString(apiurl)
        dest.writeString(freebieDeeplink)
    }

    class Creator : Parcelable.Creator<CymeViaChooseFreebieBtn> {
        override fun createFromParcel(parcel: Parcel): CymeViaChooseFreebieBtn {
            return CymeViaChooseFreebieBtn(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CymeViaChooseFreebieBtn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CymeViaChooseFreebieBtn> = Creator()
    }
}
