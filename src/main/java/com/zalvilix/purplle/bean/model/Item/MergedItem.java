/*
 * Base type for the mixed entries a list can show; Item and NewOffer extend it. It carries
 * display-side state that any entry may use: an int display type, a header title, a filter toggle,
 * answered and unanswered beauty-profile lists, and offer banners. Values are only stored and
 * returned here, and callers choose which fields an entry needs.
 */
package com.zalvilix.purplle.bean.model.Item;

import android.text.SpannableString;

import com.zalvilix.purplle.bean.model.offer.OfferItem;

import java.io.Serializable;
import java.util.List;

public class MergedItem implements Serializable{

    /**
     * Plain int set by callers with setDisplayType; how a value picks a layout is left to the code
     * that reads it.
     */
    private int displayType;
    private  List<UserCatBeautyProfile> beautyProfileUnAnsweredList;
    private List<UserCatBeautyProfile> beautyProfileAnsweredList;
    private SpannableString headerTitle;

    public boolean isToggleFilter() {
        return isToggleFilter;
    }

    public void setToggleFilter(boolean toggleFilter) {
        isToggleFilter = toggleFilter;
    }

    /**
     * Defaults to false until setToggleFilter is called.
     */
    private boolean isToggleFilter;

    public void setOfferBanner(List<OfferItem> offerBanner) {
        this.offerBanner = offerBanner;
    }

    /**
     * Set through setOfferBanner and read through getOfferBanner.
     */
    private List<OfferItem> offerBanner;

    public List<UserCatBeautyProfile> getBeautyProfileAnsweredList() {
        return beautyProfileAnsweredList;
    }

    public void setBeautyProfileAnsweredList(List<UserCatBeautyProfile> beautyProfileAnsweredList) {
        this.beautyProfileAnsweredList = beautyProfileAnsweredList;
    }

    public SpannableString getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(SpannableString headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<OfferItem> getOfferBanner() {
        return offerBanner;
    }

    public List<UserCatBeautyProfile> getBeautyProfileUnAnsweredList() {
        return beautyProfileUnAnsweredList;
    }

    public void setBeautyProfileUnAnsweredList(List<UserCatBeautyProfile> beautyProfileUnAnsweredList) {
        this.beautyProfileUnAnsweredList = beautyProfileUnAnsweredList;
    }
}
