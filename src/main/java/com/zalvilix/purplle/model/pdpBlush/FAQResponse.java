/*
 * A Gson target for a question-and-answer reply about one product. The qna array becomes a list of
 * FAQQuestionAnswersResponse entries, and the status, message and product details sit beside it as
 * strings.
 */
package com.zalvilix.purplle.model.pdpBlush;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FAQResponse {
    /**
     * The field has the same name as its element type. In an expression Java resolves that name to
     * the field, which is why the getter can return it by that name.
     */
    @SerializedName("qna")
    private List<FAQQuestionAnswersResponse> FAQQuestionAnswersResponse;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("productID")
    private String productID;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("productName")
    private String productName;
    @SerializedName("stockStatus")
    private String stockStatus;

    public String getCategoryName() {
        return categoryName;
    }

    public List<FAQQuestionAnswersResponse> getFAQQuestionAnswersResponse() {
        return FAQQuestionAnswersResponse;
    }

    public String getMessage() {
        return message;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }

    public String getStockStatus() {
        return stockStatus;
    }
}
