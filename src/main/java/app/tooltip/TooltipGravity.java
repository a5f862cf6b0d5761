/*
 * Wraps an integer alignment value, with two shared constants: ALIGN_START holds 0 and ALIGN_END
 * holds 6.
 */
package app.tooltip;

public final class TooltipGravity {

    public static final TooltipGravity ALIGN_START = new TooltipGravity(0);
    public static final TooltipGravity ALIGN_END = new TooltipGravity(6);
    public final int value;

    public TooltipGravity(int i) {
        this.value = i;
    }
}
