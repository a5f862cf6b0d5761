package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.beautyProfile.BeautyProfile;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purpllebase.model.common.AlertMessage;

import ne.b_2;

public class Personalization {
    @b_2("status")
    private String status;

    /**
     * Both question counts are strings, so convert them before comparing the answered count with
     * the total.
     */
    @b_2("count_questions")
    private String questionCount;

    @b_2("count_questions_answered")
    private String countQuestionAnswered;

    @b_2("view")
    private String viewType;

    /**
     * Package-private, unlike the other fields, so code in the same package can read or set it
     * directly.
     */
    @b_2("response_questions")
    BeautyProfile questions;

    @b_2("alert_message")
    private AlertMessage alertMessage;

    @b_2("widget_product")
    private RecommendationResponse widgetProduct;

    @b_2("total_product_count")
    private String totalProductCount;

    /**
     * An int, so it is 0 when unset.
     */
    @b_2("show_questions")
    private int showQuestions;

    @b_2("widget_banner")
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
