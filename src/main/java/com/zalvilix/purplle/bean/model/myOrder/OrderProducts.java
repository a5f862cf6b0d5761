/*
 * Carries one product line of an order, covering prices, quantities, delivery date, images and
 * return details, and passes it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle the same seventeen fields in the same order, and CREATOR is how Android
 * rebuilds an instance from a Parcel. isChecked and selectedReturnQuantity carry no JSON
 * annotations and are changed through their setters.
 */
package com.zalvilix.purplle.bean.model.myOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderProducts implements Parcelable {

    private String id;

    private String slug;

    private String price;

    @Expose
    @SerializedName("our_price")
    private String ourPrice;

    @Expose
    @SerializedName("delivery_date")
    private String deliveryDate;

    @Expose
    @SerializedName("image")
    private OrderImages images;

    private String name;

    private String status;

    /**
     * Quantity, total quantity and return quantity are all kept as strings, so any arithmetic on
     * them needs parsing first.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity;

    @Expose
    @SerializedName("product_message")
    private String returnStatus;

    @Expose
    @SerializedName("is_returnable")
    private int isReturnable;

    @Expose
    @SerializedName("total_quantity")
    private String totalQuantity;

    @Expose
    @SerializedName("return_quantity")
    private String returnQuantity;

    private boolean isChecked;

    private String selectedReturnQuantity;

    @Expose
    @SerializedName("show_return_btn")
    private int showReturnButton;

    @Expose
    @SerializedName("show_return_message")
    private String returnIneligibleMessage;


    /**
     * Fields are read in exactly the order writeToParcel writes them; adding a field means adding
     * it at the same position in both, or every later field would read the wrong value.
     */
    protected OrderProducts(Parcel in) {
        id = in.readString();
        slug = in.readString();
        price = in.readString();
        ourPrice = in.readString();
        deliveryDate = in.readString();
        // OrderImages' class loader lets the nested Parcelable be rebuilt, so OrderImages must
        // itself be Parcelable.
        images = in.readParcelable(OrderImages.class.getClassLoader());
        name = in.readString();
        status = in.readString();
        quantity = in.readString();
        returnStatus = in.readString();
        isReturnable = in.readInt();
        totalQuantity = in.readString();
        returnQuantity = in.readString();
        // The boolean travels as a byte, and any nonzero byte reads back as true.
        isChecked = in.readByte()!=0;
        selectedReturnQuantity = in.readString();
        showReturnButton = in.readInt();
        returnIneligibleMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(slug);
        dest.writeString(price);
        dest.writeString(ourPrice);
        dest.writeString(deliveryDate);
        // writeParcelable records the nested object's class so readParcelable can rebuild it, and
        // it also accepts a null images value.
        dest.writeParcelable(images, flags);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(quantity);
        dest.writeString(returnStatus);
        dest.writeInt(isReturnable);
        dest.writeString(totalQuantity);
        dest.writeString(returnQuantity);
        // true is written as 1 and false as 0, matching the nonzero check on read.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(selectedReturnQuantity);
        dest.writeInt(showReturnButton);
        dest.writeString(returnIneligibleMessage);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this factory by its public static field name CREATOR, so the name must stay as
     * it is.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public OrderImages getImages() {
        return images;
    }

    public void setImages(OrderImages images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public int getIsReturnable() {
        return isReturnable;
    }

    public void setIsReturnable(int isReturnable) {
        this.isReturnable = isReturnable;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(String returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSelectedReturnQuantity() {
        return selectedReturnQuantity;
    }

    public void setSelectedReturnQuantity(String selectedReturnQuantity) {
        this.selectedReturnQuantity = selectedReturnQuantity;
    }

    public int getShowReturnButton() {
        return showReturnButton;
    }

    public void setShowReturnButton(int showReturnButton) {
        this.showReturnButton = showReturnButton;
    }

    public String getReturnIneligibleMessage() {
        return returnIneligibleMessage;
    }

    public void setReturnIneligibleMessage(String returnIneligibleMessage) {
        this.returnIneligibleMessage = returnIneligibleMessage;
    }
}
