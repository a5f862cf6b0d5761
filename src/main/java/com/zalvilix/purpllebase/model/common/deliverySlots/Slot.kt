/*
 * Carries one delivery slot's times, id and display texts, and flattens them into an Android
 * Parcel and back. writeToParcel writes the fields in declaration order, each nullable Int as a
 * flag and then its value, and each string directly. CREATOR.createFromParcel reads them back in
 * exactly that order as the constructor's positional arguments, so the write order, the read order
 * and the constructor order must all change together.
 */
package com.zalvilix.purpllebase.model.common.deliverySlots

import android.os.Parcel
import android.os.Parcelable

data class Slot(
    val bufferTime: Int?,
    val cutOffTime: Int?,
    val endTime: Int?,
    val slotDeliveryText: String?,
    val slotHighlightedText: String?,
    val slotDeliveryTextForEdd: String?,
    val slotHighlightedTextForEdd: String?,
    val slotId: Int?,
    val startTime: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are preceded by a presence flag (0 = null, 1 = present).
        if (bufferTime == null) {
            // Example: bufferTime = 15 writes 1 and then 15, while a null bufferTime writes only
            // 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bufferTime)
        }
        if (cutOffTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cutOffTime)
        }
        if (endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endTime)
        }
        // Parcel strings carry their own null marker, so these get no presence flag.
        dest.writeString(slotDeliveryText)
        dest.writeString(slotHighlightedText)
        dest.writeString(slotDeliveryTextForEdd)
        dest.writeString(slotHighlightedTextForEdd)
        if (slotId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(slotId)
        }
        if (startTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the JVM class a static CREATOR field of this type; Kotlin
     * evaluates the arguments below left to right, matching the write order.
     */
    companion object CREATOR : Parcelable.Creator<Slot> {
        override fun createFromParcel(parcel: Parcel): Slot {
            return Slot(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Array slots start out null.
         */
        override fun newArray(size: Int): Array<Slot?> {
            return arrayOfNulls(size)
        }
    }
}
