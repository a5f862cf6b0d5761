/*
 * Holds one mutable static slot for an InstanceHolder; nothing here assigns it.
 */
package common;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
