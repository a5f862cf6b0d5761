/*
 * Provides a shared compile-time int constant, DEFAULT_MODE, whose value is zero.
 */
package constants;

public final class ZeroConstantsB {

    public static final int DEFAULT_MODE = 0;
}
