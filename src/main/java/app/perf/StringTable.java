/*
 * Holds a static, mutable array of strings, null until assigned.
 */
package app.perf;

public final class StringTable {
    public static String[] names;
}
