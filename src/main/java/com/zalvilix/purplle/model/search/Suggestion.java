/*
 * One search suggestion: an icon, its display text, a type and the target it leads to.
 */
package com.zalvilix.purplle.model.search;

public class Suggestion {

    private String icon;

    /**
     * The field names use the JSON's snake_case keys, so Gson's default naming fills them; the
     * accessors expose them under the shorter names getTarget, getText and getType.
     */
    private SuggestionTarget suggestion_target;

    private String suggestion_text;

    private String suggestion_type;

    public String getIcon() {
        return icon;
    }

    public SuggestionTarget getTarget() {
        return suggestion_target;
    }

    public String getText() {
        return suggestion_text;
    }

    public String getType() {
        return suggestion_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTarget(SuggestionTarget suggestion_target) {
        this.suggestion_target = suggestion_target;
    }

    public void setText(String suggestion_text) {
        this.suggestion_text = suggestion_text;
    }

    public void setType(String suggestion_type) {
        this.suggestion_type = suggestion_type;
    }
}
