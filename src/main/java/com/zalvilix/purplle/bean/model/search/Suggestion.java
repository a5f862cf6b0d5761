/*
 * Holds one search suggestion: its text, its type and a target object. The fields keep their
 * snake_case names, while the accessors expose them as text, type and target.
 */
package com.zalvilix.purplle.bean.model.search;

public class Suggestion {

    /**
     * A parser that maps JSON keys by field name depends on these exact names, so renaming a field
     * changes which key it reads.
     */
    private String suggestion_text;
    private String suggestion_type;
    private SuggestionTarget suggestion_target;


    public String getText() {
        return suggestion_text;
    }

    public void setText(String text) {
        this.suggestion_text = text;
    }

    public String getType() {
        return suggestion_type;
    }

    public void setType(String type) {
        this.suggestion_type = type;
    }

    public SuggestionTarget getTarget() {
        return suggestion_target;
    }

    public void setTarget(SuggestionTarget suggestion_target) {
        this.suggestion_target = suggestion_target;
    }
}
