/*
 * Response model for a recommendation listing, filled by Gson and also passed between Android
 * components as a Parcelable. Parceling carries only the items list: writeToParcel writes it and
 * the Parcel constructor reads it back. After a round trip, status, title, recommendations and
 * every other field are null or 0.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecommendationResponse extends ListingItem implements Parcelable {
    private String status;
    private String title;
    private List<RecoItem> recommendations;
    @SerializedName("widget_id")
    private String widgetId;
    @SerializedName("widget_type")
    private String widgetType;
    @SerializedName("x_id")
    private String experimentalId;
    /**
     * Stored as an int, not a boolean; it is 0 when "has_more" is absent.
     */
    @SerializedName("has_more")
    private int hasMore;
    private int count;

    @SerializedName("sub_title")
    @Nullable
    private String subTitle;
    private List<Items> items;

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<RecommendationResponse> CREATOR = new Creator<RecommendationResponse>() {
        @Override
        public RecommendationResponse createFromParcel(Parcel in) {
            return new RecommendationResponse(in);
        }

        @Override
        public RecommendationResponse[] newArray(int size) {
            return new RecommendationResponse[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote. Any field added to the parcel must be written and
     * read in the same order in both methods.
     */
    public RecommendationResponse(Parcel in) {
        items = in.createTypedArrayList(Items.CREATOR);
    }

    public int getCount() {
        return count;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public int getHasMore() {
        return hasMore;
    }

    public List<Items> getItems() {
        return items;
    }

    public List<RecoItem> getRecommendations() {
        return recommendations;
    }

    public String getStatus() {
        return status;
    }

    @Nullable public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getWidgetType() {
        return widgetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }
}
