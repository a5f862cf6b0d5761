/*
 * Gson target for a personalization block combining question progress counts, a view type, a
 * BeautyProfile of questions, an alert message, a recommendation widget, a product count and a
 * banner. Its getters only read what Gson filled in, and nothing here changes the data after
 * parsing.
 */
package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.beautyProfile.BeautyProfile;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purpllebase.model.common.AlertMessage;

import com.google.gson.annotations.SerializedName;

public class Personalization {
    @SerializedName("status")
    private String status;

    /**
     * Counts arrive as strings and are not parsed here; comparing answered against total is left
     * to callers.
     */
    @SerializedName("count_questions")
    private String questionCount;

    @SerializedName("count_questions_answered")
    private String countQuestionAnswered;

    @SerializedName("view")
    private String viewType;

    /**
     * Package-private, unlike the other fields, so code in this package can read it directly as
     * well as through getQuestions.
     */
    @SerializedName("response_questions")
    BeautyProfile questions;

    @SerializedName("alert_message")
    private AlertMessage alertMessage;

    @SerializedName("widget_product")
    private RecommendationResponse widgetProduct;

    @SerializedName("total_product_count")
    private String totalProductCount;

    /**
     * int flag, 0 when show_questions is absent; the getter returns the raw value.
     */
    @SerializedName("show_questions")
    private int showQuestions;

    @SerializedName("widget_banner")
    private WidgetBanner widgetBanner;

    public String getCountQuestionAnswered() {
        return countQuestionAnswered;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public BeautyProfile getQuestions() {
        return questions;
    }

    public int getShowQuestions() {
        return showQuestions;
    }

    public String getStatus() {
        return status;
    }

    public String getViewType() {
        return viewType;
    }

    public WidgetBanner getWidgetBanner() {
        return widgetBanner;
    }

    public RecommendationResponse getWidgetProduct() {
        return widgetProduct;
    }
}
