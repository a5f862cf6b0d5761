/*
 * Gson model for the options object of a chat message. It holds the assistant text, product items,
 * a tutorial, a button list and expert data, plus display hints, all read from JSON keys. The
 * unannotated fields are set only through setters. Getters and setters store and return references
 * as given.
 */
package com.zalvilix.purpllechatbot.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllechatbot.model.product.ProductDetails;
import com.zalvilix.purpllechatbot.model.widgets.ButtonWidget;
import com.zalvilix.purpllechatbot.model.widgets.ExpertData;
import com.zalvilix.purpllechatbot.model.widgets.Tutorial;

import java.util.ArrayList;
import java.util.List;

public class ChatResponse {
    @Expose
    @SerializedName("text")
    private String assistantMessage;
    @Expose
    @SerializedName("items")
    private List<ProductDetails> items = new ArrayList<>();
    @Expose
    @SerializedName("tutorial")
    private Tutorial tutorialHint;
    @Expose
    @SerializedName("image_color")
    private String imageColor;
    @Expose
    @SerializedName("below_text")
    private String bottomBubbleText;
    /**
     * Kept as the int read from the JSON key is_question, not turned into a boolean.
     */
    @Expose
    @SerializedName("is_question")
    private int isQuestion;
    @Expose
    @SerializedName("buttonlist")
    private ButtonWidget buttonWidget;
    @Expose
    @SerializedName("expert")
    private ExpertData expertData;

    @SerializedName("widget_id")
    private String widgetId;
    @SerializedName("x_id")
    private String experimentalId;
    private int msgType;
    private int scrollIndex;
    private boolean isAnimate;

    public String getAssistantMessage() {
        return assistantMessage;
    }

    public void setAssistantMessage(String assistantMessage) {
        this.assistantMessage = assistantMessage;
    }

    public List<ProductDetails> getItems() {
        return items;
    }

    public void setItems(List<ProductDetails> items) {
        // Stores the reference as given, so passing null makes getItems return null.
        this.items = items;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public ButtonWidget getButtonWidget() {
        return buttonWidget;
    }

    public void setButtonWidget(ButtonWidget buttonWidget) {
        this.buttonWidget = buttonWidget;
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }

    public Tutorial getTutorialHint() {
        return tutorialHint;
    }

    public void setTutorialHint(Tutorial tutorialHint) {
        this.tutorialHint = tutorialHint;
    }

    public boolean isAnimate() {
        return isAnimate;
    }

    public void setAnimate(boolean animate) {
        isAnimate = animate;
    }

    public ExpertData getExpertData() {
        return expertData;
    }

    public void setExpertData(ExpertData expertData) {
        this.expertData = expertData;
    }

    public String getBottomBubbleText() {
        return bottomBubbleText;
    }

    public void setBottomBubbleText(String bottomBubbleText) {
        this.bottomBubbleText = bottomBubbleText;
    }

    public String getImageColor() {
        return imageColor;
    }

    public void setImageColor(String imageColor) {
        this.imageColor = imageColor;
    }

    public int getIsQuestion() {
        return isQuestion;
    }

    public void setIsQuestion(int isQuestion) {
        this.isQuestion = isQuestion;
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
}
