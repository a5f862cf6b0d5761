package com.zalvilix.purplle.model.newPaymentResponse;

import ne.b_2;

/**
 * Groups realtime and dropoutReason. Either may be null, so check each one before reaching into
 * it.
 */
public class OtherInfo {

    @b_2("realtime")
    private Realtime realtime;
    @b_2("dropoutReason")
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
