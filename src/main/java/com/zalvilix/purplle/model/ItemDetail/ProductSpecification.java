/*
 * A named specification: a key and its list of ProductInfoValue entries, parsed by Gson from "key"
 * and "value" and copied through Parcels. The only declared constructor takes a Parcel and there
 * are no setters, so instances come either from Gson or from CREATOR.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductSpecification implements Parcelable {

	@SerializedName("key")
	private String key;

	@SerializedName("value")
	private ArrayList<ProductInfoValue> productInfoValues;

	public ProductSpecification(Parcel in) {
		key = in.readString();
		// A null list, written as -1 by writeTypedList, comes back as null here, not empty.
		// Element order is kept.
		productInfoValues = in.createTypedArrayList(ProductInfoValue.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The key is written before the list, matching the constructor's read order.
		dest.writeString(key);
		dest.writeTypedList(productInfoValues);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ProductSpecification> CREATOR = new Parcelable.Creator<ProductSpecification>() {
		@Override
		public ProductSpecification createFromParcel(Parcel in) {
			return new ProductSpecification(in);
		}

		@Override
		public ProductSpecification[] newArray(int size) {
			return new ProductSpecification[size];
		}
	};

	public String getKey() {
		return key;
	}

	public ArrayList<ProductInfoValue> getProductInfoValues() {
		return productInfoValues;
	}
}
