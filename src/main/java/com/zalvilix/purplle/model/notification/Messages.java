/*
 * Groups the text pieces of one notification entry as read by Gson: a main message, the lsmsg and
 * rsmsg texts, a title and a terms message. Only title has no @SerializedName, so its JSON key is
 * the field name itself. A key absent from the payload leaves its field null.
 */
package com.zalvilix.purplle.model.notification;

import com.google.gson.annotations.SerializedName;

public class Messages {

    @SerializedName("lsmsg")
    private String lsMsg;

    @SerializedName("mainmsg")
    private String mainMsg;

    @SerializedName("rsmsg")
    private String rsMsg;
    private String title;

    @SerializedName("tncmsg")
    private String tncMsg;

    public String getLsMsg() {
        return lsMsg;
    }

    public String getMainMsg() {
        return mainMsg;
    }

    public String getRsMsg() {
        return rsMsg;
    }

    public String getTitle() {
        return title;
    }

    public String getTncMsg() {
        return tncMsg;
    }

    public void setLsMsg(String lsMsg) {
        this.lsMsg = lsMsg;
    }

    public void setMainMsg(String mainMsg) {
        this.mainMsg = mainMsg;
    }

    public void setRsMsg(String rsMsg) {
        this.rsMsg = rsMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTncMsg(String tncMsg) {
        this.tncMsg = tncMsg;
    }
}
