package com.zalvilix.purpllebase.model.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to saving or deleting an address: status and message, the saved address's id and the
 * demand cluster it falls in. Parcelable, so the address screen can hand it back to its caller.
 */
public class PostAddressResponse implements Parcelable {
    private String status;
    private String message;
    @SerializedName("address_id")
    private String addressId;
    private String demand_cluster_id;

    public PostAddressResponse() {
    }

    protected PostAddressResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        addressId = in.readString();
        demand_cluster_id = in.readString();
    }

    public static final Creator<PostAddressResponse> CREATOR = new Creator<PostAddressResponse>() {
        @Override
        public PostAddressResponse createFromParcel(Parcel in) {
            return new PostAddressResponse(in);
        }

        @Override
        public PostAddressResponse[] newArray(int size) {
            return new PostAddressResponse[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getDemand_cluster_id() {
        return demand_cluster_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(addressId);
        dest.writeString(demand_cluster_id);
    }
}
