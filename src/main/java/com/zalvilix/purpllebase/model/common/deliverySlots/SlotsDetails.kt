/*
 * Wraps an optional default slot, an optional flag for whether slots exist and an optional list of
 * slots, and moves them through a Parcel. Each Slot is written with its own writeToParcel and read
 * back with Slot.CREATOR. Every nullable piece, including each list element, is preceded by a 0/1
 * flag, and the list also by its size. createFromParcel must consume these values in the same
 * order.
 */
package com.zalvilix.purpllebase.model.common.deliverySlots

import android.os.Parcel
import android.os.Parcelable

data class SlotsDetails(
    val defaultSlot: Slot?,
    val hasSlots: Boolean?,
    val slots: List<Slot?>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present).
        if (defaultSlot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            defaultSlot.writeToParcel(dest, flags)
        }

        if (hasSlots == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A true value therefore takes two ints, 1 and 1, and false takes 1 and 0.
            dest.writeInt(if (hasSlots) 1 else 0)
        }

        if (slots == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(slots.size)
            for (slot in slots) {
                if (slot == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    slot.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlotsDetails> {
        override fun createFromParcel(parcel: Parcel): SlotsDetails {
            val defaultSlot = if (parcel.readInt() == 0) null else Slot.CREATOR.createFromParcel(parcel)
            val hasSlots = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var slots: ArrayList<Slot?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                slots = ArrayList(size)
                var i = 0
                // Example: the list [slotA, null] is written as 1, 2, 1, slotA's fields, 0; this
                // loop then reads two entries and leaves the second one null.
                while (i != size) {
                    slots.add(if (parcel.readInt() == 0) null else Slot.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return SlotsDetails(defaultSlot, hasSlots, slots)
        }

        override fun newArray(size: Int): Array<SlotsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
