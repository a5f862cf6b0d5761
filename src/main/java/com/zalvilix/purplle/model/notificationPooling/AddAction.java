/*
 * Holds two string lists, actionTarget and actionTitle, read by Gson under those same keys; with
 * no setters, reflection is the only way they are filled.
 */
package com.zalvilix.purplle.model.notificationPooling;

import java.util.ArrayList;

public class AddAction {

    private ArrayList<String> actionTarget;

    private ArrayList<String> actionTitle;

    public ArrayList<String> getActionTarget() {
        return actionTarget;
    }

    public ArrayList<String> getActionTitle() {
        return actionTitle;
    }
}
