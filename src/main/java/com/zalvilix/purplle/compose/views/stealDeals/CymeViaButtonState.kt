/*
 * Holds the display state of a deal button and lets Android pass it between components as a
 * Parcel. writeToParcel and createFromParcel must handle the fields in the same order, so adding
 * or moving a field means changing both.
 */
package com.zalvilix.purplle.compose.views.stealDeals

import android.os.Parcel
import android.os.Parcelable

import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState

data class CymeViaButtonState(
    val isLocked: Boolean,
    val isLimitedTime: Boolean,
    val animate: Boolean,
    val limitedDealText: String?,
    val btnText: String?,
    val isUnlocking: Boolean,
    val offerState: CymeViaOfferState
) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeInt(if (isLimitedTime) 1 else 0)
        dest.writeInt(if (animate) 1 else 0)
        dest.writeString(limitedDealText)
        dest.writeString(btnText)
        dest.writeInt(if (isUnlocking) 1 else 0)
        // The enum travels by its name, and createFromParcel rebuilds it with valueOf, which
        // throws if the name matches no constant.
        dest.writeString(offerState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CymeViaButtonState> {
        override fun createFromParcel(parcel: Parcel): CymeViaButtonState {
            return CymeViaButtonState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                CymeViaOfferState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CymeViaButtonState?> {
            return arrayOfNulls(size)
        }
    }
}
