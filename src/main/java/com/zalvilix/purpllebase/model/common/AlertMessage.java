package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * An alert that the cart, estimated-delivery and payment responses carry: its type (and the icon
 * type that overrides it), a heading, the message (HTML), the module that raised it, and the
 * action (with its value) that the cart's close tap runs, with the label of that tap.
 */
public class AlertMessage {
    private String type;
    @SerializedName("type_icon")
    private String typeIcon;
    private String heading;
    private String message;
    private String moduleType;
    private String action;
    private String actionValue;
    @SerializedName("button_text")
    private String buttonText;

    public String getType() {
        return type;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getHeading() {
        return heading;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getAction() {
        return action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getButtonText() {
        return buttonText;
    }
}
