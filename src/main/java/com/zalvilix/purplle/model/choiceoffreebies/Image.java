package com.zalvilix.purplle.model.choiceoffreebies;

import ne.b_2;

/**
 * Same three image keys as Images but has no objectFromData; TalvavikResponse uses this class.
 */
public class Image {
    @b_2("thumbImage")
    private String mThumbImage;
    @b_2("primaryImage")
    private String mPrimaryImage;
    @b_2("smallImage")
    private String mSmallImage;

    public String getPrimaryImage() {
        return mPrimaryImage;
    }

    public String getSmallImage() {
        return mSmallImage;
    }

    public String getThumbImage() {
        return mThumbImage;
    }

    public void setPrimaryImage(String primaryImage) {
        mPrimaryImage = primaryImage;
    }

    public void setSmallImage(String smallImage) {
        mSmallImage = smallImage;
    }

    public void setThumbImage(String thumbImage) {
        mThumbImage = thumbImage;
    }
}
