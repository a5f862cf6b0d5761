/*
 * Models one listable entry, such as a product, that Gson fills from JSON, Android passes around
 * as a Parcelable, and a FollowStateManager keeps current. Both constructors register the new
 * instance with the FollowStateManager singleton, and onDataChanged then updates isLiked when a
 * code-3 event names this item's id. writeToParcel and the Parcel constructor share one fixed
 * field order, so some fields are written and others are left out. Identity depends only on
 * itemId, compared without regard to case, and equals and hashCode follow that same rule so items
 * work as keys in hash-based collections.
 */
package com.zalvilix.purplle.bean.model.Item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.reviews.QuestionChart;
import com.zalvilix.purpllebase.helper.FollowStateManager;
import com.zalvilix.purpllebase.util.DataChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MergedItem so an Item can sit in a list beside other MergedItem types, and implements
 * DataChangeListener so the follow-state manager can call back into it.
 */
public class Item extends MergedItem implements Parcelable, DataChangeListener {

    private String itemType;
    private String itemId;
    private String category_name;
    private String name;
    private Images images;
    private CreationDetails creatordetails;
    private Availability availability;
    private SocialActions socialActions;

    public int isCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    /**
     * Integer flag that is written to and read from the parcel between offerLabel and
     * totalDiscount.
     */
    private int isCart;
    @Expose
    @SerializedName("total_discount")
    private int totalDiscount;
    @Expose
    @SerializedName("offer_discount")
    private int offerDiscount;
    @Expose
    @SerializedName("total_rating")
    private String totalRating;
    @Expose
    @SerializedName("item_images")
    private List<ItemImages> itemImages = new ArrayList<>();

    @Expose
    @SerializedName("item_count")
    private String itemsCount;
    /**
     * Written by setIsLiked and by onDataChanged; it takes the integer form of the like state
     * pushed for this itemId.
     */
    private int isLiked;

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public int getOfferDiscount() {
        return offerDiscount;
    }

    @Expose
    @SerializedName("total_products")
    private int totalProducts;

    @Expose
    @SerializedName("variants_count")
    private String variantsCount;

    private String userEmail;
    private String phone;
    private String offerLabel;
    private int clickType;
    /**
     * These two SpannableStringBuilders hold display text set by callers. They are not parceled,
     * so a parceled copy returns null for both.
     */
    private SpannableStringBuilder productGroupString;
    private SpannableStringBuilder sentimentsString;

    private ArrayList<QuestionChart> sentiments;

    public ArrayList<QuestionChart> getSentiments() {
        return sentiments;
    }

    public ArrayList<ProductGroup> getProductGroups() {
        return productGroups;
    }

    /**
     * Bound from product_groups by Gson; not parceled, so a copy made through a Parcel has null
     * here.
     */
    @SerializedName("product_groups")
    private ArrayList<ProductGroup> productGroups;


    private int ViewType;
    /**
     * Not parceled, so a copy rebuilt from a Parcel starts with false.
     */
    private boolean isImpressionSent;

    public SpannableStringBuilder getSentimentsString() {
        return sentimentsString;
    }

    public void setSentimentsString(SpannableStringBuilder sentimentsString) {
        this.sentimentsString = sentimentsString;
    }

    public SpannableStringBuilder getProductGroupString() {
        return productGroupString;
    }

    public void setProductGroupString(SpannableStringBuilder productGroupString) {
        this.productGroupString = productGroupString;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Set by callers through setParentPosition and not parceled, so it reads 0 on a parceled copy.
     */
    private int parentPosition;

    public int getIsHighMatch() {
        return isHighMatch;
    }

    @SerializedName("is_high_match")
    private int isHighMatch;

    public String getHighMatchText() {
        return highMatchText;
    }

    @SerializedName("match_text")
    private String highMatchText;

    public HighlightText getHighlightText() {
        return highlightText;
    }

    @SerializedName("highlight_text")
    private HighlightText highlightText;

    /**
     * Android looks up this field by name; it hands the work to the protected Parcel constructor,
     * which also registers the new copy as a listener.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel parcel) {
            return new Item(parcel);
        }
        @Override
        public Item[] newArray(int i) {
            return new Item[i];
        }
    };

    /**
     * Read order must match writeToParcel exactly. Fields not written there, such as
     * productGroups, sentiments, highlightText, parentPosition and isImpressionSent, come back at
     * their defaults. This constructor registers with FollowStateManager, so a parceled copy also
     * gets like updates.
     */
    protected Item(Parcel parcel) {
        itemType = parcel.readString();
        itemId = parcel.readString();
        category_name = parcel.readString();
        name = parcel.readString();
        images = parcel.readParcelable(Images.class.getClassLoader());
        creatordetails = parcel.readParcelable(CreationDetails.class.getClassLoader());
        availability = parcel.readParcelable(Availability.class.getClassLoader());
        socialActions = parcel.readParcelable(SocialActions.class.getClassLoader());
        offerLabel = parcel.readString();
        isCart =  parcel.readInt();
        totalDiscount = parcel.readInt();
        offerDiscount = parcel.readInt();
        totalRating = parcel.readString();
        itemImages = parcel.createTypedArrayList(ItemImages.CREATOR);
        itemsCount = parcel.readString();
        isLiked = parcel.readInt();
        totalProducts = parcel.readInt();
        variantsCount = parcel.readString();
        userEmail = parcel.readString();
        phone = parcel.readString();
        ViewType = parcel.readInt();
        clickType = parcel.readInt();
        FollowStateManager.getInstance().register(this);
    }

    /**
     * Every instance made this way, including ones Gson builds through this no-argument
     * constructor, registers itself with the shared FollowStateManager.
     */
    public Item() {
        FollowStateManager.getInstance().register(this);
    }


    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCategory() {
        return category_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public SocialActions getSocialActions() {
        return socialActions;
    }

    public void setSocialActions(SocialActions socialActions) {
        this.socialActions = socialActions;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout that the Parcel constructor reads: strings and ints in one fixed
     * sequence. Changing, adding or removing a write here without the matching read there shifts
     * every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itemType);
        parcel.writeString(itemId);
        parcel.writeString(category_name);
        parcel.writeString(name);
        // writeParcelable records the object's class with its data, so the matching readParcelable
        // calls in the constructor pass each nested type's class loader to rebuild it.
        parcel.writeParcelable(images, i);
        parcel.writeParcelable(creatordetails, i);
        parcel.writeParcelable(availability, i);
        parcel.writeParcelable(socialActions, i);
        parcel.writeString(offerLabel);
        parcel.writeInt(isCart);
        parcel.writeInt(totalDiscount);
        parcel.writeInt(offerDiscount);
        parcel.writeString(totalRating);
        // Paired with createTypedArrayList(ItemImages.CREATOR) in the constructor; the list is
        // written as a length followed by each element.
        parcel.writeTypedList(itemImages);
        parcel.writeString(itemsCount);
        parcel.writeInt(isLiked);
        parcel.writeInt(totalProducts);
        parcel.writeString(variantsCount);
        parcel.writeString(userEmail);
        parcel.writeString(phone);
        parcel.writeInt(ViewType);
        parcel.writeInt(clickType);
    }


    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        ViewType = viewType;
    }

    public String getVariantsCount() {
        return variantsCount;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    /**
     * Only status_code 3 is handled, and only when the event's itemId matches this one ignoring
     * case. The status may come as a String such as "1", parsed with Integer.valueOf, or as an
     * Integer used directly; any other status type leaves isLiked unchanged.
     */
    @Override
    public void onDataChanged(String itemId, Object status, int status_code) {

        switch (status_code) {
            // like state of an item changed
            case 3:
                if (itemId.equalsIgnoreCase(this.itemId)) {
                    if (status instanceof String){
                        // The string must hold an integer, since Integer.valueOf throws
                        // NumberFormatException on text like "yes".
                        isLiked = Integer.valueOf((String) status);
                    }else if (status instanceof Integer){
                        isLiked = (int) status;
                    }
                }
                break;
        }
    }

    /**
     * Two items are equal when their itemIds match ignoring case, so "AB12" equals "ab12". The
     * result is false when obj is not an Item or its itemId is null, even if this item's id is
     * also null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isequal =false;
        if(obj instanceof Item) {
            if(((Item) obj).itemId != null) {
                isequal = ((Item) obj).itemId.equalsIgnoreCase(this.itemId);
            }
        }
        return isequal;
    }

    @Override
    public int hashCode() {
        // Starts at 119 and adds a case-insensitive hash of the id. With itemId "a" the result is
        // 119 + 97 = 216; a
        // null id gives 119.
        int result = 119;
        if(itemId!=null) {
            int idHash = 0;
            for (int k = 0; k < itemId.length(); k++) {
                // Upper-casing and then lower-casing each char matches how equalsIgnoreCase
                // compares characters, so ids that equals treats as the same get the same hash.
                // For "AB" this is 31*97 + 98 = 3105, and the result is 119 + 3105 = 3224.
                idHash = 31 * idHash + Character.toLowerCase(Character.toUpperCase(itemId.charAt(k)));
            }
            result = result + idHash;
        }
        return result;
    }
}
