/*
 * Gson data holder for four video address strings, one per JSON key def_360, def_540, def_720 and
 * def_1080, each null when its key is absent.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class VideoUrl {
    /**
     * The four fields are independent; nothing here picks among them, so choosing which one to use
     * falls to the caller.
     */
    @SerializedName("def_360")
    private String def360;
    @SerializedName("def_540")
    private String def540;
    @SerializedName("def_720")
    private String def720;
    @SerializedName("def_1080")
    private String def1080;

    public VideoUrl() {
    }

    public String getDef360() {
        return def360;
    }

    public void setDef360(String def360) {
        this.def360 = def360;
    }

    public String getDef540() {
        return def540;
    }

    public void setDef540(String def540) {
        this.def540 = def540;
    }

    public String getDef720() {
        return def720;
    }

    public void setDef720(String def720) {
        this.def720 = def720;
    }

    public String getDef1080() {
        return def1080;
    }

    public void setDef1080(String def1080) {
        this.def1080 = def1080;
    }
}
