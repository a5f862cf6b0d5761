/*
 * Maps the JSON body of a reviews response through Gson. It carries a status and message, an item,
 * review stats, highlight and question charts, paged reviews, review images, text widgets, rate
 * slots, filter lists and question-and-answer lists. Fields without @SerializedName are matched to
 * JSON keys by their own names, so renaming one of them changes which key fills it. Callers read
 * the parsed parts through the getters.
 */
package com.zalvilix.purplle.model.reviews;

import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.questionAnswer.QnAList;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReviewResponse {


    /**
     * The JSON key is filters, but the getter and setter keep the field name filterDetails.
     */
    @SerializedName("filters")
    private ArrayList<FilterDetails> filterDetails;

    private String status;

    private Item item;

    private String message;

    private ReviewStats reviewStats;

    private HighlightChart highlightChart;

    /**
     * Filled from question_chart, or from questionChart when the response uses that spelling.
     */
    @SerializedName(value = "question_chart", alternate = "questionChart")
    private ArrayList<QuestionChart> QuestionChart;

    private String type;

    private Reviews reviews;

    private ReviewImages reviewImages;

    /**
     * A single TextWidget object is read from the plural text_widgets key.
     */
    @SerializedName(value = "text_widgets")
    private TextWidget textWidget;

    private List<RateSlot> rateSlots;

    /**
     * Reads the qna key into a list of QnAList entries.
     */
    @SerializedName("qna")
    private ArrayList<QnAList> qnAList;


    public ArrayList<FilterDetails> getFilterDetails() {
        return filterDetails;
    }

    public HighlightChart getHighlightChart() {
        return highlightChart;
    }

    public Item getItem() {
        return item;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<QnAList> getQnAList() {
        return qnAList;
    }

    public List<RateSlot> getRateSlots() {
        return rateSlots;
    }

    public ReviewImages getReviewImages() {
        return reviewImages;
    }

    public ReviewStats getReviewStats() {
        return reviewStats;
    }

    public Reviews getReviews() {
        return reviews;
    }

    public String getStatus() {
        return status;
    }

    public TextWidget getTextWidget() {
        return textWidget;
    }

    public String getType() {
        return type;
    }

    public void setFilterDetails(ArrayList<FilterDetails> filterDetails) {
        this.filterDetails = filterDetails;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQnAList(ArrayList<QnAList> qnAList) {
        this.qnAList = qnAList;
    }

    public void setRateSlots(List<RateSlot> rateSlots) {
        this.rateSlots = rateSlots;
    }

    public void setReviews(Reviews reviews) {
        this.reviews = reviews;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTextWidget(TextWidget textWidget) {
        this.textWidget = textWidget;
    }

    public void setType(String type) {
        this.type = type;
    }
}
