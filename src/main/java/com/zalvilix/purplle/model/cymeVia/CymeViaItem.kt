/*
 * Holds the state of one CymeVia offer card and moves it across Android Parcels by hand.
 * writeToParcel writes every constructor property in declaration order, and
 * Creator.createFromParcel reads them back in that same order and passes them positionally to the
 * primary constructor, so the two methods must always change together. Nullable enum, nested,
 * Boolean and Int fields are each preceded by an int flag, 0 for null and 1 for present, and only
 * a present value follows. Strings and the string list rely on the Parcel methods' own null
 * handling. The companion's CREATOR exposes the Creator to the Parcelable machinery.
 */
package com.zalvilix.purplle.model.cymeVia

import android.os.Parcel
import android.os.Parcelable
import com.zalvilix.purplle.compose.views.stealDeals.CymeViaButtonState
import com.zalvilix.purplle.data.dto.cymevia.CymeViaAnimationDto
import com.zalvilix.purplle.data.dto.cymevia.CymeViaChooseFreebieBtn
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import kotlinx.parcelize.parcelableCreator

/**
 * couponApplied, impressionEventFired and cartId are var, so they can change after construction;
 * as constructor properties of a data class they also take part in equals, hashCode and copy.
 */
data class CymeViaItem(
    val offerId: String? = null,
    val isLocked: Boolean = true,
    val choicesCount: String? = null,
    val offerTitle:String? = null,
    val offerTitleHighLights:List<String>? = emptyList(),
    val offerDeepLink:String? = null,
    val offerDeepLinkText:String? = null,
    val deepLinkForFreebieChoices:String? = null,
    val offerStateString:String? = null,
    val offerState: CymeViaOfferState? = null,

    val cymeViaProductItem: CymeViaProductItem? = null,
    val cymeViaButtonState: CymeViaButtonState? = null,
    val cymeViaCongratulation: CymeViaCongratulation? = null,
    val couponCode:String? = null,
    val autoApply: Boolean? = false,

    val offerType:String? = null,
    val quickViewEnabled:Boolean? = false,
    val slabAmount: Int? = null,
    val slabTotal: Int? = null,

    val applyCouponUrl:String? = null,
    val offerRemovePosition:Int? = null,
    val animation : CymeViaAnimationDto? = null,
    val progress: Float = 0.1f,

    val chooseFreebieBtn: CymeViaChooseFreebieBtn? = null,

    val applyCoupon : Boolean? = false,
    val chooseYourFreebie : Boolean? = false,
    val unlockingText : String? = null,
    var couponApplied : Boolean = false,
    val quickViewTitle:String? = null,

    val headerText:String? = null,
    val buttonText:String? = null,
    var impressionEventFired :Boolean = false,
    val xId:String? = null,
    var cartId:String? = null
) : Parcelable {
    /**
     * The sequence of writes here is the wire format, and createFromParcel reads it back step for
     * step, so adding, removing or reordering a write without the matching read shifts every later
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerId)
        // isLocked is non-null, so it is written as a bare 1 or 0 with no presence flag.
        dest.writeInt(if(isLocked) 1 else 0)
        dest.writeString(choicesCount)
        dest.writeString(offerTitle)
        // writeStringList records a null list itself, and createStringArrayList gives back null
        // for it.
        dest.writeStringList(offerTitleHighLights)
        dest.writeString(offerDeepLink)
        dest.writeString(offerDeepLinkText)
        dest.writeString(deepLinkForFreebieChoices)
        dest.writeString(offerStateString)
        // For example, a null offerState writes the single int 0, while a present one writes 1
        // followed by its name string.
        if(offerState == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The enum is stored by its constant name, so renaming a CymeViaOfferState constant
            // makes Parcels written under the old name fail in valueOf.
            dest.writeString(offerState!!.name)
        }
        if(cymeViaProductItem == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Nested objects write straight into the same Parcel, so each nested reader must
            // consume exactly what its writer produced or the fields after it will be misread.
            cymeViaProductItem.writeToParcel(dest, flags)
        }

        if(cymeViaButtonState == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            cymeViaButtonState.writeToParcel(dest, flags)
        }
        if(cymeViaCongratulation == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            cymeViaCongratulation.writeToParcel(dest, flags)
        }
        dest.writeString(couponCode)
        if(autoApply == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // A nullable Boolean takes one or two ints: null writes 0; false writes 1 then 0; true
            // writes 1 then 1.
            dest.writeInt(if(autoApply!!) 1 else 0)
        }
        dest.writeString(offerType)
        if(quickViewEnabled == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(quickViewEnabled!!) 1 else 0)
        }
        if(slabAmount == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // slabAmount is a val checked against null just above, so it is smart-cast to Int
            // here; slabTotal and offerRemovePosition follow the same pattern.
            dest.writeInt(slabAmount)
        }
        if(slabTotal == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(slabTotal)
        }
        dest.writeString(applyCouponUrl)
        if(offerRemovePosition == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(offerRemovePosition)
        }
        if(animation == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            animation.writeToParcel(dest, flags)
        }
        // progress is always written as a raw float; the 0.1f default applies only when the
        // constructor is called without it, never on restore.
        dest.writeFloat(progress)

        if(chooseFreebieBtn == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            chooseFreebieBtn!!.writeToParcel(dest,flags)
        }
        if(applyCoupon == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(applyCoupon!!) 1 else 0)
        }
        if(chooseYourFreebie == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(chooseYourFreebie!!) 1 else 0)
        }
        dest.writeString(unlockingText)

        // The current values of the mutable couponApplied and impressionEventFired are captured at
        // write time, so a restored item keeps whatever flags were set before it was parcelled.
        dest.writeInt(if (couponApplied) 1 else 0)
        dest.writeString(quickViewTitle)

        dest.writeString(headerText)
        dest.writeString(buttonText)
        dest.writeInt(if (impressionEventFired) 1 else 0)
        dest.writeString(xId)
        dest.writeString(cartId)
    }

    /**
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CymeViaItem> {
        override fun createFromParcel(parcel: Parcel): CymeViaItem {

            val offerId = parcel.readString()
            // Any nonzero int reads as true, which matches the 1 or 0 written for isLocked.
            val isLocked = parcel.readInt() != 0
            val choicesCount = parcel.readString()
            val offerTitle = parcel.readString()
            val offerTitleHighLights :MutableList<String>? = parcel.createStringArrayList()
            val offerDeepLink = parcel.readString()
            val offerDeepLinkText = parcel.readString()
            val deepLinkForFreebieChoices = parcel.readString()
            val offerStateString = parcel.readString()
            // The flag is read first, and the name string is read only when the flag is nonzero,
            // mirroring the write; the !! relies on the writer always following a 1 with the name.
            val offerState = if(parcel.readInt() == 0){
                null
            } else{
                 CymeViaOfferState.valueOf(parcel.readString()!!)
            }
            val cymeViaProductItem = if(parcel.readInt() == 0){
                null
            }else{
                // parcelableCreator from kotlinx.parcelize resolves the CREATOR of
                // CymeViaProductItem, which then reads the bytes that its writeToParcel produced
                // above.
                parcelableCreator<CymeViaProductItem>().createFromParcel(parcel)
            }

            val cymeViaButtonState = if(parcel.readInt() == 0){
                null
            }else{
                CymeViaButtonState.CREATOR.createFromParcel(parcel)
            }

            val cymeViaCongratulation = if(parcel.readInt() == 0){
                null
            }else{
                CymeViaCongratulation.CREATOR.createFromParcel(parcel)
            }

            val couponCode = parcel.readString()
            // Reading the flag and then, only when it is nonzero, the value keeps the cursor
            // aligned with the one-or-two-int form written for nullable Booleans.
            val autoApply = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt() != 0
            }
            val offerType = parcel.readString()
            val quickViewEnabled = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt() != 0
            }
            val slabAmount = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val slabTotal = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val applyCouponUrl = parcel.readString()
            val offerRemovePosition = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val animation = if(parcel.readInt() == 0){
                null
            }else{
                CymeViaAnimationDto.CREATOR.createFromParcel(parcel)
            }
            // Read unconditionally, since the writer never puts a flag in front of progress.
            val progress = parcel.readFloat()
            val chooseFreebieBtn = if(parcel.readInt() == 0){
                null
            }else{
                CymeViaChooseFreebieBtn.CREATOR.createFromParcel(parcel)
            }
            val applyCoupon  = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt() != 0
            }
            val chooseYourFreebie  = if(parcel.readInt() == 0){
                null
            }else{
                parcel.readInt() != 0
            }
            val unlockingText  = parcel.readString()

            val couponApplied = parcel.readInt() != 0

            val quickViewTitle = parcel.readString()

            val headerText = parcel.readString()
            val buttonText = parcel.readString()

            val impressionEventFired = parcel.readInt() != 0

            val xId = parcel.readString()

            val cartId = parcel.readString()


            // Arguments are passed by position in declaration order; swapping two neighbours of
            // the same type, such as two Strings, would still compile but silently exchange their
            // values.
            return CymeViaItem( offerId,isLocked,choicesCount,offerTitle,offerTitleHighLights,offerDeepLink,offerDeepLinkText,deepLinkForFreebieChoices,
                offerStateString, offerState,
                cymeViaProductItem, cymeViaButtonState,cymeViaCongratulation,couponCode,autoApply,offerType,quickViewEnabled,slabAmount,
                slabTotal,applyCouponUrl,offerRemovePosition,animation,progress,chooseFreebieBtn,applyCoupon,chooseYourFreebie,unlockingText,couponApplied,
                quickViewTitle,headerText,buttonText,impressionEventFired,xId,cartId
            )
        }

        /**
         * The returned array holds only nulls and is filled in by the caller.
         */
        override fun newArray(size: Int): Array<CymeViaItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CymeViaItem> = Creator()
    }
}
