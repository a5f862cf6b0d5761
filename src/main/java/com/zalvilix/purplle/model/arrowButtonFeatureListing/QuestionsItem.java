/*
 * One entry with a string id, text, a count, a total count, a count text and an integer percent,
 * filled by Gson and passed between Android components as a Parcelable. Only getters are exposed.
 * The Parcel constructor reads the six fields in the same order writeToParcel writes them: count,
 * id, text, totalCount, countText, percent.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuestionsItem implements Parcelable {

    @SerializedName("count")
    private int count;

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    @SerializedName("totalCount")
    private int totalCount;

    /**
     * Stored separately from count; this class does not keep the two in step.
     */
    @SerializedName("countText")
    private String countText;

    /**
     * Taken as given and never computed from count and totalCount here; as an int it holds whole
     * numbers only.
     */
    @SerializedName("percent")
    private int percent;

    /**
     * Alternates ints and strings exactly as writeToParcel does; if id and text were swapped in
     * one method only, each field would get the other's value.
     */
    public QuestionsItem(Parcel in) {
        count = in.readInt();
        id = in.readString();
        text = in.readString();
        totalCount = in.readInt();
        countText = in.readString();
        percent = in.readInt();
    }

    /**
     * Uses the fully qualified Parcelable.Creator, which is the same contract as the shorter
     * Creator form in the other classes of this package.
     */
    public static final Parcelable.Creator<QuestionsItem> CREATOR = new Parcelable.Creator<QuestionsItem>() {
        @Override
        public QuestionsItem createFromParcel(Parcel in) {
            return new QuestionsItem(in);
        }

        @Override
        public QuestionsItem[] newArray(int size) {
            return new QuestionsItem[size];
        }
    };

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getCountText() {
        return countText;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(id);
        dest.writeString(text);
        dest.writeInt(totalCount);
        dest.writeString(countText);
        dest.writeInt(percent);
    }
}
