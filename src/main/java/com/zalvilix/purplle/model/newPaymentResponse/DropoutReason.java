package com.zalvilix.purplle.model.newPaymentResponse;

import java.util.List;

import ne.b_2;

public class DropoutReason {
    @b_2("dropoutReason")
    private List<String> dropoutReason = null;

    public List<String> getDropoutReason() {
        return dropoutReason;
    }

    public void setDropoutReason(List<String> dropoutReason) {
        this.dropoutReason = dropoutReason;
    }
}
