package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key/value entry of a product-info row (specifications, iterate_text and iterate_image
 * widgets). For an icon entry value holds the image url and extension its type ("svg" or other).
 */
public class ProductInfoValue implements Parcelable {
    private String key;
    private String value;
    private String extension;

    public ProductInfoValue() {
    }

    protected ProductInfoValue(Parcel in) {
        key = in.readString();
        value = in.readString();
        extension = in.readString();
    }

    public static final Creator<ProductInfoValue> CREATOR = new Creator<ProductInfoValue>() {
        @Override
        public ProductInfoValue createFromParcel(Parcel in) {
            return new ProductInfoValue(in);
        }

        @Override
        public ProductInfoValue[] newArray(int size) {
            return new ProductInfoValue[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(extension);
    }
}
