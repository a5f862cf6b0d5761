/*
 * Wraps a list of QuantityFilters behind a getter and setter; the list stays null until something
 * assigns it.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

public class QuantityResponse {

    List<QuantityFilters> quantityFiltersList;

    public List<QuantityFilters> getQuantityFiltersList() {
        return quantityFiltersList;
    }

    public void setQuantityFiltersList(List<QuantityFilters> quantityFiltersList) {
        this.quantityFiltersList = quantityFiltersList;
    }
}
