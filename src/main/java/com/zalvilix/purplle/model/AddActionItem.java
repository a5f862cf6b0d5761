package com.zalvilix.purplle.model;

/** One action button of a push notification: its label and the deep link it opens. */
public class AddActionItem {

    private String title;
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
