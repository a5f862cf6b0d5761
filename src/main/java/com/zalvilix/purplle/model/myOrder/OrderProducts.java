/*
 * Models one product line of an order: price, quantity, delivery, return and elite data mapped by
 * Gson, plus its OrderImages and Story. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor walk the same twenty fields in the same
 * order and nest OrderImages and Story as parcelables. isChecked and selectedReturnQuantity are
 * carried through the parcel along with the mapped fields.
 */
package com.zalvilix.purplle.model.myOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderProducts implements Parcelable {
    @SerializedName("delivery_date")
    private String deliveryDate;
    @SerializedName("elite_deeplink")
    private String eliteDeeplink;
    private String id;
    @SerializedName("image")
    private OrderImages images;
    private String name;

    /**
     * Flag fields such as this one are ints rather than booleans; Gson leaves them 0 when the key
     * is missing.
     */
    @SerializedName("is_auto_add")
    private int isAutoAdd;

    @SerializedName("iselite")
    private int isElite;

    @SerializedName("is_returnable")
    private int isReturnable;

    private String shipmentId;

    @SerializedName("membership_elite")
    private int membershipElite;
    /**
     * Quantities arrive as strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("return_quantity")
    private String returnQuantity;

    /**
     * Filled from show_return_message, not from a key named like the field.
     */
    @SerializedName("show_return_message")
    private String returnIneligibleMessage;

    /**
     * Despite its name, filled from the key product_message.
     */
    @SerializedName("product_message")
    private String returnStatus;

    /**
     * Int flag from show_return_btn; it is 0 when the key is absent.
     */
    @SerializedName("show_return_btn")
    private int showReturnButton;

    private String slug;

    private String status;

    @SerializedName("story")
    private Story story;

    @SerializedName("total_quantity")
    private String totalQuantity;


    @SerializedName("our_price")
    private String ourPrice;

    /**
     * Has no annotation, so it is read from the key price, unlike ourPrice, which comes from
     * our_price.
     */
    private String price;

    /**
     * Has no annotation, so Gson fills it only from an isChecked key; it travels through parcels
     * as a single byte.
     */
    private boolean isChecked;

    private String selectedReturnQuantity;

    /**
     * Parcel uses this to rebuild instances: createFromParcel delegates to the Parcel constructor,
     * and newArray allocates typed arrays.
     */
    public static final Creator<OrderProducts> CREATOR = new Creator<OrderProducts>() {
        @Override
        public OrderProducts createFromParcel(Parcel in) {
            return new OrderProducts(in);
        }

        @Override
        public OrderProducts[] newArray(int size) {
            return new OrderProducts[size];
        }
    };


    /**
     * Builds a minimal product from id, image, name and quantity; every other field stays null or
     * 0.
     */
    public OrderProducts(String id, OrderImages images, String name, String quantity) {
        this.id = id;
        this.images = images;
        this.name = name;
        this.quantity = quantity;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on only one side
     * shifts every later read and corrupts the object.
     */
    public OrderProducts(Parcel in) {
        id = in.readString();
        slug = in.readString();
        price = in.readString();
        ourPrice = in.readString();
        deliveryDate = in.readString();
        // The class loader lets the nested parcelable be rebuilt; a null written by
        // writeParcelable comes back as null.
        images = in.readParcelable(OrderImages.class.getClassLoader());
        name = in.readString();
        status = in.readString();
        quantity = in.readString();
        returnStatus = in.readString();
        isReturnable = in.readInt();
        totalQuantity = in.readString();
        returnQuantity = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for isChecked.
        isChecked = in.readByte() != 0;
        selectedReturnQuantity = in.readString();
        showReturnButton = in.readInt();
        returnIneligibleMessage = in.readString();
        membershipElite = in.readInt();
        isElite = in.readInt();
        story = in.readParcelable(Story .class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public int getIsReturnable() {
        return isReturnable;
    }

    public void setIsReturnable(int isReturnable) {
        this.isReturnable = isReturnable;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(String returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public int getShowReturnButton() {
        return showReturnButton;
    }

    public void setShowReturnButton(int showReturnButton) {
        this.showReturnButton = showReturnButton;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getEliteDeeplink() {
        return eliteDeeplink;
    }

    public String getId() {
        return id;
    }

    public OrderImages getImages() {
        return images;
    }

    public int getIsAutoAdd() {
        return isAutoAdd;
    }

    public int getIsElite() {
        return isElite;
    }

    public int getMembershipElite() {
        return membershipElite;
    }

    public String getName() {
        return name;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSelectedReturnQuantity() {
        return selectedReturnQuantity;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public Story getStory() {
        return story;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setEliteDeeplink(String eliteDeeplink) {
        this.eliteDeeplink = eliteDeeplink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(OrderImages images) {
        this.images = images;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setMembershipElite(int membershipElite) {
        this.membershipElite = membershipElite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSelectedReturnQuantity(String selectedReturnQuantity) {
        this.selectedReturnQuantity = selectedReturnQuantity;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReturnIneligibleMessage() {
        return returnIneligibleMessage;
    }

    public void setReturnIneligibleMessage(String returnIneligibleMessage) {
        this.returnIneligibleMessage = returnIneligibleMessage;
    }

    /**
     * eliteDeeplink, isAutoAdd and shipmentId are not written, so a copy rebuilt from a parcel has
     * them null or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(slug);
        dest.writeString(price);
        dest.writeString(ourPrice);
        dest.writeString(deliveryDate);
        dest.writeParcelable(images, flags);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(quantity);
        dest.writeString(returnStatus);
        dest.writeInt(isReturnable);
        dest.writeString(totalQuantity);
        dest.writeString(returnQuantity);
        // Stored as 1 or 0 so the constructor can read it back with readByte.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(selectedReturnQuantity);
        dest.writeInt(showReturnButton);
        dest.writeString(returnIneligibleMessage);
        dest.writeInt(membershipElite);
        dest.writeInt(isElite);
        // Story is written last, so a new field added after it must also be read after story in
        // the constructor.
        dest.writeParcelable(story, flags);
    }
}
