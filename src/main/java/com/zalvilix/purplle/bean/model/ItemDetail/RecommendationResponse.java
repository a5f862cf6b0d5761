/*
 * Carries a recommendation result: a status, widgets, recommended items, a title and two
 * identifiers. Only getters are defined, so the values are read-only once filled.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.offer.RecItem;
import com.zalvilix.purplle.bean.model.offer.Widget;

import java.util.List;

public class RecommendationResponse {

    private String status;
    private List<Widget> recommendations;
    private List<RecItem> items;
    private String title;
    /**
     * Filled from the JSON key x_id. Renaming the field is harmless, but editing the annotation
     * string changes which key feeds it.
     */
    @SerializedName("x_id")
    private String experimentalId;

    @SerializedName("widget_id")
    private String widgetId;

    public String getStatus() {
        return status;
    }

    public List<Widget> getRecommendations() {
        return recommendations;
    }

    public List<RecItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }
}
