/*
 * Gson model of one variant group entry. It pairs an option display name and value with group,
 * product and entry ids and with the group's display text, type and display type. Unlike Variant,
 * the three ids here are ints, and the class has setters for every field. This lets an instance be
 * filled by Gson or built by hand.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class VariantGroupDetails {


    @SerializedName("group_value")
    private String groupValue;

    @SerializedName("option_display_name")
    private String optionDisplayName;

    /**
     * Declared as an int, as are productId and id, so the JSON value must be a number. An absent
     * key leaves 0.
     */
    @SerializedName("group_id")
    private int groupId;

    @SerializedName("group_display_text")
    private String groupDisplayText;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("group_type")
    private String groupType;

    @SerializedName("group_display_type")
    private String groupDisplayType;

    @SerializedName("id")
    private int id;

    @SerializedName("option_display_value")
    private String optionDisplayValue;

    public String getGroupDisplayText() {
        return groupDisplayText;
    }

    public String getGroupDisplayType() {
        return groupDisplayType;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupValue() {
        return groupValue;
    }

    public int getId() {
        return id;
    }

    public String getOptionDisplayName() {
        return optionDisplayName;
    }

    public String getOptionDisplayValue() {
        return optionDisplayValue;
    }

    public int getProductId() {
        return productId;
    }

    public void setGroupDisplayText(String groupDisplayText) {
        this.groupDisplayText = groupDisplayText;
    }

    public void setGroupDisplayType(String groupDisplayType) {
        this.groupDisplayType = groupDisplayType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupValue(String groupValue) {
        this.groupValue = groupValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionDisplayName(String optionDisplayName) {
        this.optionDisplayName = optionDisplayName;
    }

    public void setOptionDisplayValue(String optionDisplayValue) {
        this.optionDisplayValue = optionDisplayValue;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Builds a debug string labelled with the JSON key names. The ints are quoted like the
     * strings, and null strings print as null.
     */
    @Override
    public String toString() {
        return
                "VariantGroupDetails{" +
                        "group_value = '" + groupValue + '\'' +
                        ",option_display_name = '" + optionDisplayName + '\'' +
                        ",group_id = '" + groupId + '\'' +
                        ",group_display_text = '" + groupDisplayText + '\'' +
                        ",product_id = '" + productId + '\'' +
                        ",group_type = '" + groupType + '\'' +
                        ",group_display_type = '" + groupDisplayType + '\'' +
                        ",id = '" + id + '\'' +
                        ",option_display_value = '" + optionDisplayValue + '\'' +
                        "}";
    }
}
