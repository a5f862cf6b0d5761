/*
 * Defines one shared integer constant, NONE, equal to zero.
 */
package app.constants;

public final class Constants {
    public static final int NONE = 0x0;
}
