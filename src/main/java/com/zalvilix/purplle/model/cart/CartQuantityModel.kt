/*
 * Carries a title, an amount string and a selection flag across Android component boundaries by
 * writing them to a Parcel; Creator must read the fields back in the exact order writeToParcel
 * writes them.
 */
package com.zalvilix.purplle.model.cart

import android.os.Parcel
import android.os.Parcelable

data class CartQuantityModel(var title: String, var ammount: String, var isSelected: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(ammount)
        // Stored as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartQuantityModel> {
        override fun createFromParcel(parcel: Parcel): CartQuantityModel {
            return CartQuantityModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartQuantityModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartQuantityModel> = Creator()
    }
}
