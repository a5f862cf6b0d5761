/*
 * Holds an offer's image, title and OfferTarget, and can be written to and rebuilt from an Android
 * Parcel through its writeToParcel method and static CREATOR. Both sides use the same order:
 * image, title, then the nested target.
 */
package com.zalvilix.purplle.bean.model.Item;

import android.os.Parcel;
import android.os.Parcelable;

public class Offer {

    private String offerImage;
    private String offerTitle;

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public OfferTarget getOfferTarget() {
        return offerTarget;
    }

    public void setOfferTarget(OfferTarget offerTarget) {
        this.offerTarget = offerTarget;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    private OfferTarget offerTarget;

    /**
     * Builds an Offer with the default constructor and reads back the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel parcel) {
            Offer offer = new Offer();
            offer.offerImage = parcel.readString();
            offer.offerTitle = parcel.readString();
            // The nested target is read with OfferTarget's class loader, matching the
            // writeParcelable call that writes it last.
            offer.offerTarget = parcel.readParcelable(OfferTarget.class.getClassLoader());
            return offer;
        }
        @Override
        public Offer[] newArray(int i) {
            return new Offer[i];
        }
    };

    /**
     * Changing this order means changing createFromParcel the same way, or the image and title
     * strings swap.
     */
    public void writeToParcel(Parcel parcel, int i){
        parcel.writeString(offerImage);
        parcel.writeString(offerTitle);
        parcel.writeParcelable(offerTarget, i);
    }
}
