/*
 * Three strings, a start colour, an end colour and an angle, matched by field name and exposed
 * only through getters.
 */
package com.zalvilix.purplle.model.ItemDetail;

public class TryOnBackground {

    private String startColor , endColor ,angle;

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getAngle() {
        return angle;
    }
}
