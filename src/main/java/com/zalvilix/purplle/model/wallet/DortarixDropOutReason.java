/*
 * Gson model holding the list of strings under the dropoutReason key; the getter returns that same
 * list.
 */
package com.zalvilix.purplle.model.wallet;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DortarixDropOutReason {

    @SerializedName("dropoutReason")
    private List<String> dropoutReason;

    public List<String> getDropoutReason() {
        return dropoutReason;
    }
}
