/*
 * Result of a multi-item add to cart. Gson maps the JSON keys items, cartId, count and status onto
 * fields. It also travels as a Parcelable, which writes status, count, cartId and items in that
 * fixed order, and the Parcel constructor reads them back in the same order.
 */
package com.zalvilix.purplle.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MultiAtcResponse implements Parcelable {

    /**
     * Not final, unlike the other fields, because the Parcel constructor assigns a fresh list
     * before filling it.
     */
    @SerializedName("items")
    private List<MultiItemResponse> items;

    public String getCartId() {
        return cartId;
    }

    public int getCount() {
        return count;
    }

    public List<MultiItemResponse> getItems() {
        return items;
    }

    public String getStatus() {
        return status;
    }

    @SerializedName("cartId")
    private final String cartId;

    @SerializedName("count")
    private final int count;

    @SerializedName("status")
    private final String status;


    /**
     * Static CREATOR that the Parcelable mechanism uses to rebuild instances and arrays.
     */
    public static final Creator<MultiAtcResponse> CREATOR = new Creator<MultiAtcResponse>() {
        @Override
        public MultiAtcResponse createFromParcel(Parcel in) {
            return new MultiAtcResponse(in);
        }

        @Override
        public MultiAtcResponse[] newArray(int size) {
            return new MultiAtcResponse[size];
        }
    };

    public MultiAtcResponse(Parcel in) {
        // The read order status, count, cartId, items must match writeToParcel exactly, or each
        // value lands in the wrong field.
        status = in.readString();
        count = in.readInt();
        cartId = in.readString();
        // readList fills an existing list rather than returning one, so an empty list is created
        // first; MultiItemResponse's class loader is used for its elements.
        this.items = new ArrayList<>();
        in.readList(this.items, MultiItemResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(count);
        dest.writeString(cartId);
        dest.writeList(items);
    }

    @Override
    public int describeContents() {
        // Returns 0: no special objects, such as file descriptors, are flagged in the parcelled
        // contents.
        return 0;
    }

}
