package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One review highlight (a pro or a con): its text, its type ("positive" or not), how many reviews
 * name it and what share of them. The review screens open filtered by it, so it travels in an
 * Intent.
 */
public class HighlightChartItem implements Parcelable {
    private String id;
    private String text;
    private String type;
    private String count;
    private int percent;
    private int totalCount;

    public HighlightChartItem() {
    }

    protected HighlightChartItem(Parcel in) {
        id = in.readString();
        text = in.readString();
        type = in.readString();
        count = in.readString();
        percent = in.readInt();
        totalCount = in.readInt();
    }

    public static final Creator<HighlightChartItem> CREATOR = new Creator<HighlightChartItem>() {
        @Override
        public HighlightChartItem createFromParcel(Parcel in) {
            return new HighlightChartItem(in);
        }

        @Override
        public HighlightChartItem[] newArray(int size) {
            return new HighlightChartItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public int getPercent() {
        return percent;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(count);
        dest.writeInt(percent);
        dest.writeInt(totalCount);
    }
}
