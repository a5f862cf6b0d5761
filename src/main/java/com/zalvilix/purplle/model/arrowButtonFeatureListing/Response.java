/*
 * Top-level product detail payload: status, an x_id string, the main Item, a ReviewChart,
 * Specifications and a list of VariantsItem, all filled by Gson. It is also Parcelable, but only
 * xId and status are written and read. Item, reviewChart, specifications and variants are
 * therefore null on an instance rebuilt from a parcel, and there are getters but no setters.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Response implements Parcelable {

    @SerializedName("reviewChart")
    private ReviewChart reviewChart;

    /**
     * The JSON key x_id maps to xId, which is read through getXId.
     */
    @SerializedName("x_id")
    private String xId;

    @SerializedName("status")
    private String status;

    @SerializedName("item")
    private Item item;

    public Specifications getSpecifications() {
        return specifications;
    }

    @SerializedName("specifications")
    private Specifications specifications;

    public List<VariantsItem> getVariants() {
        return variants;
    }

    @SerializedName("variants")
    private List<VariantsItem> variants;

    public String getXId() {
        return xId;
    }

    public ReviewChart getReviewChart() {
        return reviewChart;
    }

    public String getStatus() {
        return status;
    }


    public Item getItem() {
        return item;
    }

    /**
     * Reads xId and then status, matching writeToParcel; any field added to the parcel must go
     * into both methods at the same position.
     */
    public Response(Parcel in) {
        xId = in.readString();
        status = in.readString();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two strings are parcelled; the nested objects and the variants list are not
        // written.
        dest.writeString(xId);
        dest.writeString(status);
    }
}
