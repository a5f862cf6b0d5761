/*
 * One row of product information: a view type, a title and value, structured values, a plain
 * string list, a key, a Persona, a feedback flag and a list of child rows for ingredients.
 * ingredientList holds this same type, so a parcel round trip recurses. writeToParcel writes the
 * children with writeTypedList, and the constructor rebuilds them through this class's own
 * CREATOR. The reading order must mirror the writing order, including both nested lists and the
 * Persona.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoItem implements Parcelable {
    private int mViewType;
    private String mTitle;
    private String mValue;
    private ArrayList<ProductInfoValue> productInfoValues;
    private ArrayList<String> valueArrayList;
    private String key;
    private Persona persona;
    private boolean isFeedbackSubmit;
    /**
     * Child rows of this same type. They are parceled with the same method, so nesting of any
     * depth is carried.
     */
    private List<ProductInfoItem> ingredientList;

    // Public entry point to the private parcel constructor; the int is ignored
    public ProductInfoItem(Parcel in, int i) {
        this(in);
    }

    public ProductInfoItem() {
    }

    public List<ProductInfoItem> getIngredientList() {
        return ingredientList;
    }

    public String getKey() {
        return key;
    }

    public Persona getPersona() {
        return persona;
    }

    public ArrayList<ProductInfoValue> getProductInfoValues() {
        return productInfoValues;
    }

    public ArrayList<String> getValueArrayList() {
        return valueArrayList;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmValue() {
        return mValue;
    }

    public int getmViewType() {
        return mViewType;
    }

    public boolean isFeedbackSubmit() {
        return isFeedbackSubmit;
    }

    public void setFeedbackSubmit(boolean feedbackSubmit) {
        isFeedbackSubmit = feedbackSubmit;
    }

    public void setIngredientList(List<ProductInfoItem> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }

    public void setProductInfoValues(ArrayList<ProductInfoValue> productInfoValues) {
        this.productInfoValues = productInfoValues;
    }

    public void setValueArrayList(ArrayList<String> valueArrayList) {
        this.valueArrayList = valueArrayList;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public void setmViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    //parasable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(this.mViewType);
        parcel.writeString(this.mTitle);
        parcel.writeString(this.mValue);
        parcel.writeTypedList(productInfoValues);
        // writeStringList pairs with createStringArrayList below, and a null list comes back as
        // null.
        parcel.writeStringList(valueArrayList);
        parcel.writeString(this.key);
        // When persona is null this writes a null marker, and readParcelable in the constructor
        // then returns null.
        parcel.writeParcelable(persona,i);
        parcel.writeByte((byte) (this.isFeedbackSubmit ? 1 : 0));
        // Each child runs this same writeToParcel. An empty list writes only a count of 0 and a
        // null list writes -1, which stops the recursion at that level.
        parcel.writeTypedList(ingredientList);
    }

    private ProductInfoItem(Parcel in) {
        this.mViewType = in.readInt();
        this.mTitle = in.readString();
        this.mValue = in.readString();
        // createTypedArrayList reads the count written by writeTypedList. It returns null for -1
        // and otherwise rebuilds each ProductInfoValue in order.
        productInfoValues = in.createTypedArrayList(ProductInfoValue.CREATOR);
        this.valueArrayList = in.createStringArrayList();
        this.key = in.readString();
        this.persona = in.readParcelable(Persona.class.getClassLoader());
        this.isFeedbackSubmit = in.readByte() != 0;
        // This is this class's own CREATOR, so each child row is built by the same constructor,
        // down to rows whose list was written empty or null.
        ingredientList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ProductInfoItem> CREATOR = new Creator<ProductInfoItem>() {
        @Override
        public ProductInfoItem createFromParcel(Parcel in) {
            return new ProductInfoItem(in,0);
        }

        @Override
        public ProductInfoItem[] newArray(int size) {
            return new ProductInfoItem[size];
        }
    };


}
