/*
 * Gson model for one skin shade entry, holding its view type, shade code and name, an entity id
 * and two message strings. Every field also has a setter, so instances can be built or changed in
 * code as well as parsed.
 */
package com.zalvilix.purplle.model.complexion;

import com.google.gson.annotations.SerializedName;

public class SkinShade {
    @SerializedName("view_type")
    private String viewType;
    /**
     * The JSON key is "shade_value", exposed here as shadeCode.
     */
    @SerializedName("shade_value")
    private String shadeCode;
    @SerializedName("shade_name")
    private String shadeName;
    @SerializedName("entity_id")
    private String entityId;
    /**
     * These keys are camel case, "sentMessage" and, below, "sentHiddenMessage", unlike the
     * snake-case keys above; Gson matches them exactly.
     */
    @SerializedName("sentMessage")
    private String emitMessage;
    @SerializedName("sentHiddenMessage")
    private String hiddenMessage;

    public String getEmitMessage() {
        return emitMessage;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getHiddenMessage() {
        return hiddenMessage;
    }

    public String getShadeCode() {
        return shadeCode;
    }

    public String getShadeName() {
        return shadeName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setEmitMessage(String emitMessage) {
        this.emitMessage = emitMessage;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setHiddenMessage(String hiddenMessage) {
        this.hiddenMessage = hiddenMessage;
    }

    public void setShadeCode(String shadeCode) {
        this.shadeCode = shadeCode;
    }

    public void setShadeName(String shadeName) {
        this.shadeName = shadeName;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
