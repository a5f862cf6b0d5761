package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import ne.ApiField;

/**
 * Each experiment arm is held as a raw string under its own key. Any of them may be null, so
 * compare with the literal first or check for null.
 */
public class ABTesting {

    @ApiField("onboarding_ab_testing")
    @Nullable
    String onBoardAbTesting;

    @ApiField("login_ab_experiment")
    @Nullable
    String loginAbTesting;

    @ApiField("foryou_ab_experiment")
    @Nullable
    String forYouAbExperiment;

    /**
     * Despite the generic field name, this holds the "pdp_ab_experiment" key.
     */
    @ApiField("pdp_ab_experiment")
    @Nullable
    String abExperiment;

    @ApiField("pdp_pda_experiment")
    @Nullable
    private String pdpPdaAbFlag;

    @ApiField("pdp_media_order_ab_experiment")
    @Nullable
    private String pdpMediaOrderAbExperiment;

    @ApiField("pdp_reviews_ab_experiment")
    @Nullable
    private String pdpReviewsAbFlag;

    @ApiField("price_per_unit_ab_testing")
    @Nullable
    private String pricePerUnitAbTesting;

    /**
     * This key is camelCase, unlike most keys here. Keep its exact spelling when editing.
     */
    @ApiField("slottedDeliveryABTesting")
    @Nullable
    private String slottedDeliveryABTesting;

    @ApiField("ab_experiment_suggestion")
    @Nullable
    private String abSuggestionExpFlag;

    @ApiField("atc_popup_recos_experiment")
    @Nullable
    private String atcPopupRecosExpFlag;

    /**
     * This key is camelCase as well and must match exactly.
     */
    @ApiField("etaOnPdpFlag")
    @Nullable
    private String etaOnPdpFlag;

    /**
     * This is the only flag with a starting value. It reads "a" until something assigns it, while
     * every other flag starts as null.
     */
    @ApiField("lat_long_collection_ab_testing")
    @Nullable
    private String latLongCollectionAB = "a";

    //ab flag for Routine Widget
    @ApiField("pdp_routine_widget_ab_experiment")
    @Nullable
    private String pdpRoutineWidgetAbFlag;

    //ab flag for Range Widget
    @ApiField("pdp_range_widget_ab_experiment")
    @Nullable
    private String pdpRangeWidgetAbFlag;

    @ApiField("vernacular_ab_testing")
    @Nullable
    private String vernacularAbTesting;

    @ApiField("listing_variants_ab")
    private String pdpAbListingPage;

    @ApiField("bogo_ab_testing")
    @Nullable
    String bogoAbTesting;

    @ApiField("choose_freebie_ab_testing")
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
    public String getPdpMediaOrderAbExperiment() {
        return pdpMediaOrderAbExperiment;
    }


    // endregion

    @Nullable
    public String getPdpRoutineWidgetAbFlag() {
        return pdpRoutineWidgetAbFlag;
    }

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

    /**
     * This may return null when the value was never set.
     */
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
