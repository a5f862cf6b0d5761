/*
 * Carries one offers widget: two titles, a count, an elite marker, button text and deeplink,
 * messages, an applied flag and a list of PDOffers. Gson builds it from JSON, and it moves between
 * Android components as a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and it hands the nested list to PDOffers.CREATOR. cartId, viewType,
 * count and isAllVisible have no annotation, so Gson fills them only from keys that match their
 * names. Otherwise they keep their defaults until a setter runs.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OfferWidget implements Parcelable {

    /**
     * The JSON key "title_v2" lands in title, while the plain key "title" lands in title2. So
     * getTitle() returns the v2 text.
     */
    @SerializedName("title_v2")
    private String title;
    @SerializedName("title")
    private String title2;
    private String count;
    private int isElite;

    @SerializedName("button_deeplink")
    private String buttonDeepLink;

    /**
     * This is a boxed Boolean that starts as false. If the JSON carries an explicit null for
     * "offer_appiled", Gson stores null here.
     */
    @SerializedName("offer_appiled")
    private Boolean offerAppiled=false;

    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("message")
    private String message;
    @SerializedName("sub_message")
    private String subMessage;
    /**
     * Starts false and crosses the parcel as one byte.
     */
    private boolean isAllVisible=false;

    private int viewType;
    private String cartId;

    @SerializedName("widget")
    private ArrayList<PDOffers> offersArrayList;

    @SerializedName("primaryOfferId")
    private String primaryOfferId;

    public OfferWidget() {
    }

    public String getButtonDeepLink() {
        return buttonDeepLink;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCount() {
        return count;
    }


    public int getIsElite() {
        return isElite;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getOfferAppiled() {
        return offerAppiled;
    }

    public ArrayList<PDOffers> getOffersArrayList() {
        return offersArrayList;
    }

    public String getPrimaryOfferId() {
        return primaryOfferId;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isAllVisible() {
        return isAllVisible;
    }

    public void setAllVisible(boolean allVisible) {
        isAllVisible = allVisible;
    }

    public void setButtonDeepLink(String buttonDeepLink) {
        this.buttonDeepLink = buttonDeepLink;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOfferAppiled(Boolean offerAppiled) {
        this.offerAppiled = offerAppiled;
    }

    public void setOffersArrayList(ArrayList<PDOffers> offersArrayList) {
        this.offersArrayList = offersArrayList;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    //parasable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.title);
        parcel.writeString(this.title2);
        parcel.writeString(this.count);
        parcel.writeInt(this.isElite);
        parcel.writeString(this.buttonDeepLink);
        // offerAppiled is unboxed here, so it must be non-null when writing. true becomes byte 1
        // and false becomes byte 0.
        parcel.writeByte((byte) (this.offerAppiled ? 1 : 0));
        parcel.writeString(this.buttonText);
        parcel.writeString(this.message);
        parcel.writeString(this.subMessage);
        parcel.writeByte((byte) (this.isAllVisible ? 1 : 0));
        parcel.writeInt(this.viewType);
        parcel.writeString(this.cartId);
        // writeTypedList writes the element count and then each PDOffers through its
        // writeToParcel. A null list is written as -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        parcel.writeTypedList(offersArrayList);
        // primaryOfferId is written after the list, so a reader must consume the whole list before
        // this string.
        parcel.writeString(this.primaryOfferId);
    }
    public OfferWidget(Parcel in) {
        this.title= in.readString();
        this.title2=in.readString();
        this.count=in.readString();
        this.isElite=in.readInt();
        this.buttonDeepLink = in.readString();
        // Any nonzero byte reads as true. After unparceling, offerAppiled is therefore never null,
        // even if it was null before in memory.
        this.offerAppiled =in.readByte() != 0;
        this.buttonText=in.readString();
        this.message =in.readString();
        this.subMessage=in.readString();
        this.isAllVisible=in.readByte() != 0;
        this.viewType=in.readInt();
        this.cartId=in.readString();
        // Each element is rebuilt by PDOffers.CREATOR, which reads exactly what
        // PDOffers.writeToParcel wrote. A mismatch there would shift every field read after this
        // one.
        offersArrayList = in.createTypedArrayList(PDOffers.CREATOR);
        this.primaryOfferId=in.readString();
    }
    public static final Creator<OfferWidget> CREATOR = new Creator<OfferWidget>() {
        @Override
        public OfferWidget createFromParcel(Parcel in) {
            return new OfferWidget(in);
        }

        @Override
        public OfferWidget[] newArray(int size) {
            return new OfferWidget[size];
        }
    };
}
