/*
 * Holds one shared integer constant, NONE, whose value is zero.
 */
package app.location2;

public final class Constants {

    public static final int NONE = 0;

}
