/*
 * Plain in-memory holder with no JSON or parcel annotations that bundles what one product-overview
 * entry may need. That covers text, Q&A, reviews, recommendations, offers, the ItemDetails itself,
 * variants, seller, try-it-on data, stories, a video id, a persona, and ideal-for and benefits
 * lists. Each field is set and read on its own through its accessor pair, and nothing in the class
 * ties fields together, so any field left unset stays null, false or 0. The class itself does not
 * check which fields belong with which type value.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import com.zalvilix.purplle.bean.model.offer.RecItem;
import com.zalvilix.purplle.bean.model.offer.RecommendationsDetails;
import com.zalvilix.purplle.bean.model.questionAnswer.QnAList;
import com.zalvilix.purplle.bean.model.reviews.ReviewList;
import com.zalvilix.purplle.bean.model.story.UserStoryWidgets;

import java.util.List;

public class ProductOverViewList {

    private String howToUse;
    private String productInfo;
    private List<QnAList> questionAnswerList;
    private List<RecommendationsDetails> recommendationList;
    /**
     * offers, variants and seller use the same types as ItemDetails' offersnew, productVariants
     * and seller. They are separate fields, and nothing here reads them from item.
     */
    private List<OfferItem> offers;
    private ItemDetails item;
    /**
     * Free-form int with no constants or checks here; defaults to 0.
     */
    private int type;
    private List<Variant> variants;
    private Seller seller;
    private String experimentalId;
    private String widgetId;

    /**
     * The boolean accessors follow the is/set pattern, so setFreeShipping writes the
     * isFreeShipping field declared below. Both flags default to false.
     */
    public boolean isFreeShipping() {
        return isFreeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    public boolean isFreeCOD() {
        return isFreeCOD;
    }

    public void setFreeCOD(boolean freeCOD) {
        isFreeCOD = freeCOD;
    }

    private boolean isFreeShipping;
    private boolean isFreeCOD;

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * The accessors use QnACount, the field's capitalised name, with setter parameter qnACount.
     * Both counts are plain ints that default to 0 and are stored, not computed from the lists
     * here.
     */
    public int getQnACount() {
        return QnACount;
    }

    public void setQnACount(int qnACount) {
        QnACount = qnACount;
    }

    private int reviewCount;
    private int QnACount;

    public List<ReviewList> getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(List<ReviewList> reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    /**
     * Reviews as ReviewList entries; reviewCount is stored separately and need not match this
     * list's size.
     */
    private List<ReviewList> reviewInfo;
    /**
     * A RecItem list with its own recTitle, held alongside recommendationList, which uses
     * RecommendationsDetails; the two are independent.
     */
    private List<RecItem> recItemList;

    public List<RecItem> getRecItemList() {
        return recItemList;
    }

    public String getRecTitle() {
        return recTitle;
    }

    public void setRecTitle(String recTitle) {
        this.recTitle = recTitle;
    }

    private String recTitle;

    public void setRecItemList(List<RecItem> recItemList) {
        this.recItemList = recItemList;
    }

    public List<RecommendationsDetails> getRecommendationList() {
        return recommendationList;
    }

    public void setRecommendationList(List<RecommendationsDetails> recommendationList) {
        this.recommendationList = recommendationList;
    }

    public List<QnAList> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<QnAList> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getHowToUse() {
        return howToUse;
    }

    public void setHowToUse(String howToUse) {
        this.howToUse = howToUse;
    }

    public List<OfferItem> getOffers() {
        return offers;
    }

    public void setOffers(List<OfferItem> offers) {
        this.offers = offers;
    }

    public ItemDetails getItem() {
        return item;
    }

    public void setItem(ItemDetails item) {
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public List<Variant> getVariants() {
        return variants;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }


    public Seller getSeller() {
        return seller;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * Same shape as the try-it-on fields of ItemDetailsResponse: an int flag and a deep-link
     * string.
     */
    private int isTryItOn;
    private String tryItOnDeepLink;
    private boolean isShowServices;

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

    public boolean isShowServices() {
        return isShowServices;
    }

    public void setShowServices(boolean showServices) {
        isShowServices = showServices;
    }

    private List<UserStoryWidgets> stories;

    public List<UserStoryWidgets> getStories() {
        return stories;
    }

    public void setStories(List<UserStoryWidgets> stories) {
        this.stories = stories;
    }

    private String videoId;
    private Persona persona;
    /**
     * Ideal-for and benefits lists use Images entries, the same element type as ItemDetails'
     * idealForList and productBenefitsList.
     */
    private List<Images> idealForList;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }

    public List<Images> getIdealForList() {
        return idealForList;
    }

    public void setIdealForList(List<Images> idealForList) {
        this.idealForList = idealForList;
    }

    public List<Images> getBenefitsList() {
        return benefitsList;
    }

    public void setBenefitsList(List<Images> benefitsList) {
        this.benefitsList = benefitsList;
    }

    private List<Images> benefitsList;
    /**
     * Like the other boolean flags, false until setFeedbackSubmit(true) is called.
     */
    private boolean isFeedbackSubmit;

    public boolean isFeedbackSubmit() {
        return isFeedbackSubmit;
    }

    public void setFeedbackSubmit(boolean feedbackSubmit) {
        isFeedbackSubmit = feedbackSubmit;
    }
}
