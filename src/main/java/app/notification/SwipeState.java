/*
 * Mutable per-gesture swipe values: start x, offset and three flags.
 */
package app.notification;

public final class SwipeState {

    public float downX;
    public boolean swiping;
    public boolean dismissed;
    public boolean flagged;
    public float offset;
}
