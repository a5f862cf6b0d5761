/*
 * Holds the experiment flags the server sends inside the ab_testing object, one nullable String
 * per JSON key, filled by Gson through the @SerializedName mappings. AboutMe and PreliminaryState
 * each carry one instance, so both responses expose the same flags. There is no logic: getters
 * hand back whatever was parsed, and the few setters let callers overwrite a flag after parsing,
 * which later reads then see. A key missing from the JSON leaves its field null, except
 * latLongCollectionAB.
 */
package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ABTesting {

    @SerializedName("onboarding_ab_testing")
    @Nullable
    String onBoardAbTesting;

    @SerializedName("login_ab_experiment")
    @Nullable
    String loginAbTesting;

    @SerializedName("foryou_ab_experiment")
    @Nullable
    String forYouAbExperiment;

    @SerializedName("pdp_ab_experiment")
    @Nullable
    String abExperiment;

    @SerializedName("pdp_pda_experiment")
    @Nullable
    private String pdpPdaAbFlag;

    @SerializedName("pdp_media_order_ab_experiment")
    @Nullable
    private String pdpMediaOrderAbExperiment;

    @SerializedName("pdp_reviews_ab_experiment")
    @Nullable
    private String pdpReviewsAbFlag;

    @SerializedName("price_per_unit_ab_testing")
    @Nullable
    private String pricePerUnitAbTesting;

    /**
     * The JSON key here is camelCase, unlike the snake_case keys around it, and the annotation
     * must keep this exact spelling for the value to bind.
     */
    @SerializedName("slottedDeliveryABTesting")
    @Nullable
    private String slottedDeliveryABTesting;

    @Nullable
    private EliteABTesting eliteABTesting;

    @SerializedName("ab_experiment_suggestion")
    @Nullable
    private String abSuggestionExpFlag;

    @SerializedName("atc_popup_recos_experiment")
    @Nullable
    private String atcPopupRecosExpFlag;

    @SerializedName("etaOnPdpFlag")
    @Nullable
    private String etaOnPdpFlag;

    /**
     * Gson builds this class through its no-argument constructor, so this initializer runs first;
     * if lat_long_collection_ab_testing is absent the getter returns "a", while an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("lat_long_collection_ab_testing")
    @Nullable
    private String latLongCollectionAB = "a";

    //ab flag for Routine Widget
    @SerializedName("pdp_routine_widget_ab_experiment")
    @Nullable
    private String pdpRoutineWidgetAbFlag;

    //ab flag for Range Widget
    @SerializedName("pdp_range_widget_ab_experiment")
    @Nullable
    private String pdpRangeWidgetAbFlag;

    @SerializedName("vernacular_ab_testing")
    @Nullable
    private String vernacularAbTesting;

    @SerializedName("listing_variants_ab")
    private String pdpAbListingPage;

    @SerializedName("bogo_ab_testing")
    @Nullable
    String bogoAbTesting;

    @SerializedName("choose_freebie_ab_testing")
    @Nullable
    String chooseFreebieAbTesting;

    // region

    @Nullable
    public String getPricePerUnitAbTesting() {
        return pricePerUnitAbTesting;
    }

    @Nullable
    public String getAbSuggestionExpFlag() {
        return abSuggestionExpFlag;
    }

    @Nullable
    public String getAtcPopupRecosExpFlag() {
        return atcPopupRecosExpFlag;
    }

    @Nullable
    public String getLatLongCollectionAB() {
        return latLongCollectionAB;
    }

    @Nullable
    public String getOnBoardAbTesting() {
        return onBoardAbTesting;
    }

    @Nullable
    public String getSlottedDeliveryABTesting() {
        return slottedDeliveryABTesting;
    }

    @Nullable
    public EliteABTesting getEliteABTesting() {
        return eliteABTesting;
    }

    @Nullable
    public String getPdpMediaOrderAbExperiment() {
        return pdpMediaOrderAbExperiment;
    }


    // endregion

    @Nullable
    public String getPdpRoutineWidgetAbFlag() {
        return pdpRoutineWidgetAbFlag;
    }

    /**
     * This and the other setters overwrite the parsed value in place; a change made through the
     * object returned by a holder's getAbTesting is seen by later reads through that same holder.
     */
    public void setPdpRoutineWidgetAbFlag(@Nullable String pdpRoutineWidgetAbFlag) {
        this.pdpRoutineWidgetAbFlag = pdpRoutineWidgetAbFlag;
    }

    @Nullable
    public String getPdpRangeWidgetAbFlag() {
        return pdpRangeWidgetAbFlag;
    }

    public void setPdpRangeWidgetAbFlag(@Nullable String pdpRangeWidgetAbFlag) {
        this.pdpRangeWidgetAbFlag = pdpRangeWidgetAbFlag;
    }

    @Nullable
    public String getPdpPdaAbFlag() {
        return pdpPdaAbFlag;
    }

    @Nullable
    public String getPdpReviewsAbFlag() {
        return pdpReviewsAbFlag;
    }

    @Nullable
    public String getEtaOnPdpFlag() {
        return etaOnPdpFlag;
    }

    @Nullable
    public String getBogoAbTesting() {
        return bogoAbTesting;
    }

    public void setAbSuggestionExpFlag(@Nullable String abSuggestionExpFlag) {

        this.abSuggestionExpFlag = abSuggestionExpFlag;
    }

    public void setBogoAbTesting(@Nullable String bogoAbTesting) {
        this.bogoAbTesting = bogoAbTesting;
    }

    public void setEtaOnPdpFlag(@Nullable String etaOnPdpFlag) {
        this.etaOnPdpFlag = etaOnPdpFlag;
    }

    @Nullable
    public String getLoginAbTesting() {
        return loginAbTesting;
    }

    @Nullable
    public String getForYouAbExperiment() {
        return forYouAbExperiment;
    }

    @Nullable
    public String getChooseFreebieAbTesting() {
        return chooseFreebieAbTesting;
    }

    public String getPdpAbListingPage() {
        return pdpAbListingPage;
    }

    public void setPdpAbListingPage(String pdpAbListingPage) {
        this.pdpAbListingPage = pdpAbListingPage;
    }

    public String getVernacularAbTesting() {
        return vernacularAbTesting;
    }

    @Nullable
    public String getAbExperiment() {
        return abExperiment;
    }
}
