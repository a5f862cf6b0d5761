/*
 * Like ZeroCodes, holds a single public int constant DEFAULT_VALUE equal to zero.
 */
package app.flags;

public final class ZeroFlags {
    public static final int DEFAULT_VALUE = 0;
}
