/*
 * Holds the two animation strings of an offer, which Gson fills from the JSON keys
 * button_animation and offer_applied_animation. It is Parcelable so it can be passed in an Intent
 * or Bundle, and writeToParcel and the Creator must keep the same field order.
 */
package com.zalvilix.purplle.data.dto.cymevia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CymeViaAnimationDto(
    @SerializedName("button_animation") val buttonAnimation: String?,
    @SerializedName("offer_applied_animation") val offerAppliedAnimation: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the read order in createFromParcel, with buttonAnimation
        // first; a null string round-trips as null.
        dest.writeString(buttonAnimation)
        dest.writeString(offerAppliedAnimation)
    }

    class Creator : Parcelable.Creator<CymeViaAnimationDto> {
        override fun createFromParcel(parcel: Parcel): CymeViaAnimationDto {
            return CymeViaAnimationDto(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CymeViaAnimationDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CymeViaAnimationDto> = Creator()
    }
}
