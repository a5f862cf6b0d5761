package com.zalvilix.purplle.model.pdpBlush;

import java.util.List;

import ne.JsonName;

/**
 * FAQ payload for one product, with the question list under qna. The list field has the same name
 * as the FAQQuestionAnswersResponse class, so in expressions inside this class that name means the
 * field.
 */
public class FAQResponse {
    @JsonName("qna")
    private List<FAQQuestionAnswersResponse> FAQQuestionAnswersResponse;
    @JsonName("message")
    private String message;
    @JsonName("status")
    private String status;
    @JsonName("productID")
    private String productID;
    @JsonName("categoryName")
    private String categoryName;
    @JsonName("productName")
    private String productName;
    @JsonName("stockStatus")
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
