/*
 * Holds a single shared int constant, an index default of zero.
 */
package app.reco.ui;

public final class WidgetDefaults {
    public static final int defaultIndex = 0;
}
