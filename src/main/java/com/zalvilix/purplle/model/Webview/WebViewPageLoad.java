/*
 * Gson model of the settings a web page reports when it loads. They include back-arrow style and
 * position, primary and secondary colours, a footer flag, page number, title, type and value, and
 * event and target-entity fields. It also carries a nested WebViewMenuItems for the menu bar and
 * the event data as raw JSON. The class has only getters, so instances come from parsing.
 */
package com.zalvilix.purplle.model.Webview;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class WebViewPageLoad {

    @SerializedName("back_arrow_style")
    private String backArrowStyle;

    @SerializedName("back_arrow_position")
    private String backArrowPosition;

    @SerializedName("color_primary")
    private String colorPrimary;

    @SerializedName("color_secondry")
    private String colorSecondry;

    /**
     * Stays false when the key is absent.
     */
    @SerializedName("is_show_footer")
    private boolean isShowFooter;

    @SerializedName("x_id")
    private String experimentalId;

    /**
     * Stays 0 when the page sends no page_number.
     */
    @SerializedName("page_number")
    private int pageNumber;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("page_type")
    private String pageType;

    @SerializedName("page_type_value")
    private String pageTypeValue;

    @SerializedName("value")
    private String value;

    @SerializedName("event_view_type")
    private String eventViewType;

    @SerializedName("target_entity_id")
    private String targetEntityId;

    @SerializedName("target_entity_type")
    private String targetEntityType;

    @SerializedName("type")
    private String type;

    /**
     * With no annotation, Gson matches the key eventData by the field name. It keeps the data as
     * an untyped JsonObject tree for callers to read.
     */
    private JsonObject eventData;

    /**
     * Nested menu_bar object. It is null when the key is absent.
     */
    @SerializedName("menu_bar")
    private WebViewMenuItems webViewMenuItems;

    public String getBackArrowPosition() {
        return backArrowPosition;
    }

    public String getBackArrowStyle() {
        return backArrowStyle;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorSecondry() {
        return colorSecondry;
    }

    public JsonObject getEventData() {
        return eventData;
    }

    public String getEventViewType() {
        return eventViewType;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageTypeValue() {
        return pageTypeValue;
    }

    public boolean isShowFooter() {
        return isShowFooter;
    }

    public String getTargetEntityId() {
        return targetEntityId;
    }

    public String getTargetEntityType() {
        return targetEntityType;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public WebViewMenuItems getWebViewMenuItems() {
        return webViewMenuItems;
    }
}
