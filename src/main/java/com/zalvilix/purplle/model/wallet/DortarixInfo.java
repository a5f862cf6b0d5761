package com.zalvilix.purplle.model.wallet;

import ne.b_2;

public class DortarixInfo {

    /**
     * Either part may be null, so callers check each before use.
     */
    @b_2("realtime")
    private DortarixRealtime dortarixRealtime;

    @b_2("dropout_reason")
    private DortarixDropOutReason dortarixDropOutReason;

    public DortarixDropOutReason getDortarixDropOutReason() {
        return dortarixDropOutReason;
    }

    public DortarixRealtime getDortarixRealtime() {
        return dortarixRealtime;
    }
}
