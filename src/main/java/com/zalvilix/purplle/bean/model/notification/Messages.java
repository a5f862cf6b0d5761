package com.zalvilix.purplle.bean.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a title and the main, rs, ls and terms message strings of a notification, each with a
 * getter and setter.
 */
public class Messages {
    private String title;
    /**
     * The JSON keys are lower case with no separators, so mainmsg, rsmsg, lsmsg and tncmsg map
     * onto the camelCase fields.
     */
    @SerializedName("mainmsg")
    private String mainMsg;
    @SerializedName("rsmsg")
    private String rsMsg;
    @SerializedName("lsmsg")
    private String lsMsg;
    @SerializedName("tncmsg")
    private String tncMsg;

    public String getTncMsg() {
        return tncMsg;
    }

    public void setTncMsg(String tncMsg) {
        this.tncMsg = tncMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainMsg() {
        return mainMsg;
    }

    public void setMainMsg(String mainMsg) {
        this.mainMsg = mainMsg;
    }

    public String getRsMsg() {
        return rsMsg;
    }

    public void setRsMsg(String rsMsg) {
        this.rsMsg = rsMsg;
    }

    public String getLsMsg() {
        return lsMsg;
    }

    public void setLsMsg(String lsMsg) {
        this.lsMsg = lsMsg;
    }
}
