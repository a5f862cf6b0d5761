/*
 * Holds one int constant, defaultValue, which is 0.
 */
package app.viewmodels;

public final class DefaultValues {

    public static final int defaultValue = 0;

}
