package com.zalvilix.purpllebase.model.common.user;

import com.google.gson.annotations.SerializedName;

/**
 * The pincode answer that the app caches: its status and message, the user's pincode and city,
 * whether it gets quick delivery, and the delivery-estimate message with whether to show it.
 */
public class PostalCodeResponse {
    private int status;
    private String message;
    @SerializedName("edd_visibility")
    private boolean eddVisibility;
    @SerializedName("edd_message")
    private String eddMessage;
    @SerializedName("user_pincode")
    private Integer userPincode;
    private String city;
    @SerializedName("quick_eligibility")
    private Boolean quickEligibility;
    @SerializedName("is_derived_pincode")
    private Boolean derivedPincode;
    @SerializedName("demand_cluster_id")
    private int demandClusterID;
    /** Set when the pincode is accepted although the answer carries a message. */
    @SerializedName("is_show_message")
    private boolean isShowMessage;
    /** Delivery estimate, its time text and the pincode tooltip that the home bar shows. */
    @SerializedName("delivery_by")
    private String deliveryBy;
    @SerializedName("x_id")
    private String xId;
    @SerializedName("derived_pincode_tooltip_text")
    private String derivedPinCodeToolTipText;
    private String tooltip;
    @SerializedName("edd_message_time_text")
    private String eddMessageTimeText;
    @SerializedName("tooltip_duration")
    private Long toolTipDuration;
    @SerializedName("show_tooltip")
    private boolean isShowToolTip;
    /** Delivery window of the estimate, as the cart-view event reports it. */
    @SerializedName("min_date_event")
    private int minDateEvent;
    @SerializedName("max_date_event")
    private int maxDateEvent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEddVisibility() {
        return eddVisibility;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public Integer getUserPincode() {
        return userPincode;
    }

    public String getCity() {
        return city;
    }

    public Boolean getQuickEligibility() {
        return quickEligibility;
    }

    public Boolean isDerivedPincode() {
        return derivedPincode;
    }

    public int getDemandClusterID() {
        return demandClusterID;
    }

    public boolean getIsShowMessage() {
        return isShowMessage;
    }

    public String getDeliveryBy() {
        return deliveryBy;
    }

    public String getXId() {
        return xId;
    }

    public String getDerivedPinCodeToolTipText() {
        return derivedPinCodeToolTipText;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getEddMessageTimeText() {
        return eddMessageTimeText;
    }

    public Long getToolTipDuration() {
        return toolTipDuration;
    }

    public boolean isShowToolTip() {
        return isShowToolTip;
    }

    public int getMinDateEvent() {
        return minDateEvent;
    }

    public int getMaxDateEvent() {
        return maxDateEvent;
    }
}
