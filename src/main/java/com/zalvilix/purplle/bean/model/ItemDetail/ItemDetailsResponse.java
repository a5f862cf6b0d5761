/*
 * Envelope for an item-detail response: a status and message, the ItemDetails payload, try-it-on
 * data and a question chart list. Gson reads status, item and message under their field names and
 * the other fields from explicit snake_case keys.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.reviews.QuestionChart;

import java.util.List;

public class ItemDetailsResponse
{
    private String status;
    private ItemDetails item;
    private String message;

    /**
     * An int flag rather than a boolean, read from is_try_it_on; 0 when the key is absent.
     */
    @SerializedName(value = "is_try_it_on")
    private int isTryItOn;

    @SerializedName(value = "try_deep_link_url")
    private String tryItOnDeepLink;

    public List<QuestionChart> getQuestionChart() {
        return questionChart;
    }

    public void setQuestionChart(List<QuestionChart> questionChart) {
        this.questionChart = questionChart;
    }

    /**
     * QuestionChart entries from question_chart. It has no initializer, so it is null when the key
     * is absent.
     */
    @SerializedName(value = "question_chart")
    private List<QuestionChart> questionChart;
    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public ItemDetails getItem()
    {
        return item;
    }

    public void setItem(ItemDetails item)
    {
        this.item = item;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public int getIsTryItOn() {
        return isTryItOn;
    }

    public void setIsTryItOn(int isTryItOn) {
        this.isTryItOn = isTryItOn;
    }

    public String getTryItOnDeepLink() {
        return tryItOnDeepLink;
    }

    public void setTryItOnDeepLink(String tryItOnDeepLink) {
        this.tryItOnDeepLink = tryItOnDeepLink;
    }
}
