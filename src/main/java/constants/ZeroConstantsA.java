/*
 * Provides a shared compile-time int constant, DEFAULT_FLAG, whose value is zero.
 */
package constants;

public final class ZeroConstantsA {

    public static final int DEFAULT_FLAG = 0;
}
