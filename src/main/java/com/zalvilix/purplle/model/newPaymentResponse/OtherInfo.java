/*
 * Groups the realtime details and dropout reasons found under otherInfo in a payment response;
 * either may be null when its key is missing, and the setters let code build one by hand.
 */
package com.zalvilix.purplle.model.newPaymentResponse;

import com.google.gson.annotations.SerializedName;

public class OtherInfo {

    @SerializedName("realtime")
    private Realtime realtime;
    @SerializedName("dropoutReason")
    private DropoutReason dropoutReason;

    public DropoutReason getDropoutReason() {
        return dropoutReason;
    }

    public Realtime getRealtime() {
        return realtime;
    }

    public void setDropoutReason(DropoutReason dropoutReason) {
        this.dropoutReason = dropoutReason;
    }

    public void setRealtime(Realtime realtime) {
        this.realtime = realtime;
    }
}
