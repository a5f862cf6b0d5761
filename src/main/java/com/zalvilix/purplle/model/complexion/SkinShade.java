package com.zalvilix.purplle.model.complexion;

import ne.ApiKey;

/**
 * All fields are Strings, and each can be replaced after parsing.
 */
public class SkinShade {
    @ApiKey("view_type")
    private String viewType;
    /**
     * The key is "shade_value", though the field is named shadeCode.
     */
    @ApiKey("shade_value")
    private String shadeCode;
    @ApiKey("shade_name")
    private String shadeName;
    @ApiKey("entity_id")
    private String entityId;
    /**
     * These two keys are camel-case "sentMessage" and "sentHiddenMessage", unlike the snake-case
     * keys above, and the field names differ from them.
     */
    @ApiKey("sentMessage")
    private String emitMessage;
    @ApiKey("sentHiddenMessage")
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
