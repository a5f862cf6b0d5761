/*
 * Groups two Gson-parsed parts, the realtime and dropout_reason blocks, as DortarixRealtime and
 * DortarixDropOutReason; either one is null when its key is missing.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class DortarixInfo {

    @SerializedName("realtime")
    private DortarixRealtime dortarixRealtime;

    @SerializedName("dropout_reason")
    private DortarixDropOutReason dortarixDropOutReason;

    public DortarixDropOutReason getDortarixDropOutReason() {
        return dortarixDropOutReason;
    }

    public DortarixRealtime getDortarixRealtime() {
        return dortarixRealtime;
    }
}
