/*
 * Carries an elite membership response that Gson fills from JSON: annotated fields take their
 * snake_case keys, while messge and status take keys spelled like the field names. Getters return
 * the parsed values and lists directly, and setEliteSavingsText is the only mutator, replacing the
 * savings text after parsing.
 */
package com.zalvilix.purplle.model.cart;

import com.zalvilix.purpllebase.model.common.ElitePro;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EliteMembershipResponse {

    private String messge;
    private String status;
    @SerializedName("elite_savings_text")
    private String eliteSavingsText;
    /**
     * A response without an is_renew key leaves this false.
     */
    @SerializedName("is_renew")
    private boolean isRenew;
    @SerializedName("plans")
    private List<EliteMembershipPlan> membershipPlans;
    @SerializedName("elite_pro")
    private ElitePro elitePro;
    @SerializedName("x_id")
    private String xId;
    @SerializedName("questions")
    private List<FAQ> faqs;

    @SerializedName("promotions")
    private ElitePromotion promotions;

    public ElitePro getElitePro() {
        return elitePro;
    }

    public String getEliteSavingsText() {
        return eliteSavingsText;
    }

    public List<FAQ> getFaqs() {
        return faqs;
    }

    public List<EliteMembershipPlan> getMembershipPlans() {
        return membershipPlans;
    }

    public String getMessge() {
        return messge;
    }

    public ElitePromotion getPromotions() {
        return promotions;
    }

    public String getStatus() {
        return status;
    }

    public String getxId() {
        return xId;
    }

    public boolean isRenew() {
        return isRenew;
    }

    /**
     * Overwrites the value read from elite_savings_text; the parameter name has no effect on what
     * is stored.
     */
    public void setEliteSavingsText(String eliteSavingsAmount) {
        this.eliteSavingsText = eliteSavingsAmount;
    }
}
