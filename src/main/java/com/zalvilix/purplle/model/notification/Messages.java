package com.zalvilix.purplle.model.notification;

import json.JsonKey;

/**
 * Text parts of a notification: main, left-side, right-side and terms messages, plus a title.
 */
public class Messages {

    @JsonKey("lsmsg")
    private String lsMsg;

    @JsonKey("mainmsg")
    private String mainMsg;

    @JsonKey("rsmsg")
    private String rsMsg;
    private String title;

    @JsonKey("tncmsg")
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
