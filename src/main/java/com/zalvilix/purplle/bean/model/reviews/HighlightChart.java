/*
 * Holds highlight items split into pros and cons lists; there are no setters or defaults, so
 * either getter may return null.
 */
package com.zalvilix.purplle.bean.model.reviews;

import java.util.ArrayList;

public class HighlightChart {

    private ArrayList<HighlightChartItem> pros;
    private ArrayList<HighlightChartItem> cons;

    public ArrayList<HighlightChartItem> getPros() {
        return pros;
    }

    public ArrayList<HighlightChartItem> getCons() {
        return cons;
    }
}
