/*
 * Wraps the dropoutReason string list from a payment response; the list stays null when the JSON
 * omits the key, so callers check before iterating.
 */
package com.zalvilix.purplle.model.newPaymentResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DropoutReason {
    @SerializedName("dropoutReason")
    private List<String> dropoutReason = null;

    public List<String> getDropoutReason() {
        return dropoutReason;
    }

    public void setDropoutReason(List<String> dropoutReason) {
        this.dropoutReason = dropoutReason;
    }
}
