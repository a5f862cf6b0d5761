/*
 * Gson target wrapping a status string and a single Variant, read from the keys status and
 * variants.
 */
package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.ItemDetail.Variant;

public class VariantsResponse {

    private String status;

    private Variant variants;

    public String getStatus() {
        return status;
    }

    public Variant getVariants() {
        return variants;
    }
}
