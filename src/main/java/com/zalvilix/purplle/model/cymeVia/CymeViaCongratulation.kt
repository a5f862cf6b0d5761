/*
 * Carries three optional strings and makes them Parcelable by writing and reading them in one
 * fixed order.
 */
package com.zalvilix.purplle.model.cymeVia

import android.os.Parcel
import android.os.Parcelable

data class CymeViaCongratulation(
    val text: String? = null,
    val animationUrl: String? = null,
    val btnAnimation: String? = null
): Parcelable {

    /**
     * This write order must match the read order in createFromParcel; a null string is written as
     * null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(animationUrl)
        parcel.writeString(btnAnimation)
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CymeViaCongratulation> {
        override fun createFromParcel(parcel: Parcel): CymeViaCongratulation {
            return CymeViaCongratulation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CymeViaCongratulation?> {
            return arrayOfNulls(size)
        }
    }
}
