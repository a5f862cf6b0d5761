/*
 * Pairs a Variants object with a status string for a variants response, with getters, setters and
 * a labelled toString for debugging.
 */
package com.zalvilix.purplle.model.ItemDetail;

import androidx.annotation.NonNull;

public class VariantsResponseNew {

    @NonNull
    private Variants variants;

    private String status;

    public String getStatus() {
        return status;
    }

    public Variants getVariants() {
        return variants;
    }

    public void setStatus(String status) {
        this.status =status;
    }

    public void setVariants(@NonNull Variants variants) {
        this.variants = variants;
    }

    @Override
    public String toString() {
        return
                "VariantsResponseNew{" +
                        "variants = '" + variants + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
