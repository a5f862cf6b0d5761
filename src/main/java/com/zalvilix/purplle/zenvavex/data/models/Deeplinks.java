/*
 * Holds a set of deep links and a demo URL read from a JSON object. Each field maps to its key
 * through SerializedName and has one getter and one setter.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import com.google.gson.annotations.SerializedName;

public class Deeplinks {
    /**
     * Gson fills each field from the key in its annotation; a key absent from the payload leaves
     * its field null.
     */
    @SerializedName("skip_selfie_deeplink")
    private String skipSelfieDeeplink;

    /**
     * Getters apply no default, so callers receive null for any missing key.
     */
    public String getSkinAnalyserDemoUrl() {
        return skinAnalyserDemoUrl;
    }

    @SerializedName("skin_analyser_demo_url")
    private String skinAnalyserDemoUrl;
    /**
     * The Java names differ from the JSON keys. Only the annotation value decides which key is
     * read, so renaming the field leaves parsing unchanged, while editing the annotation changes
     * it.
     */
    @SerializedName("skin_analyzer_get_products_deeplink")
    private String zenvaVexGetProductsDeeplink;
    @SerializedName("skin_analyzer_get_products_skintype_deeplink")
    private String zenvaVexGetProductsSkintypeDeeplink;
    @SerializedName("skin_analyzer_click_selfie_deeplink")
    private String zenvaVexClickSelfieDeeplink;
    @SerializedName("skin_analyzer_proceed_button_click")
    private String zenvaVexProceedButtonClick;

    public String getZenvaVexClickSelfieDeeplink() {
        return zenvaVexClickSelfieDeeplink;
    }

    public String getZenvaVexGetProductsSkintypeDeeplink() {
        return zenvaVexGetProductsSkintypeDeeplink;
    }

    public String getSkipSelfieDeeplink() {
        return skipSelfieDeeplink;
    }

    public String getZenvaVexProceedButtonClick() {
        return zenvaVexProceedButtonClick;
    }

    public String getZenvaVexGetProductsDeeplink() {
        return zenvaVexGetProductsDeeplink;
    }

    /**
     * Setters overwrite the parsed value without any check, and null is accepted.
     */
    public void setSkinAnalyserDemoUrl(String skinAnalyserDemoUrl) {
        this.skinAnalyserDemoUrl = skinAnalyserDemoUrl;
    }

    public void setZenvaVexClickSelfieDeeplink(String zenvaVexClickSelfieDeeplink) {
        this.zenvaVexClickSelfieDeeplink = zenvaVexClickSelfieDeeplink;
    }

    public void setZenvaVexGetProductsDeeplink(String zenvaVexGetProductsDeeplink) {
        this.zenvaVexGetProductsDeeplink = zenvaVexGetProductsDeeplink;
    }

    public void setZenvaVexGetProductsSkintypeDeeplink(String zenvaVexGetProductsSkintypeDeeplink) {
        this.zenvaVexGetProductsSkintypeDeeplink = zenvaVexGetProductsSkintypeDeeplink;
    }

    public void setZenvaVexProceedButtonClick(String zenvaVexProceedButtonClick) {
        this.zenvaVexProceedButtonClick = zenvaVexProceedButtonClick;
    }

    public void setSkipSelfieDeeplink(String skipSelfieDeeplink) {
        this.skipSelfieDeeplink = skipSelfieDeeplink;
    }
}
