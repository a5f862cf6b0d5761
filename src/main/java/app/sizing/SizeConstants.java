/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to zero.
 */
package app.sizing;

public final class SizeConstants {
    public static final int DEFAULT_VALUE = 0;
}
