/*
 * Holds a duration and a gravity value behind a locked flag; every write in the static block is
 * checked against that flag first. The static block builds DEFAULT as gravity 8 with 400 ms, then
 * locks it.
 */
package app.tooltip;

public final class TooltipConfig {

    public static final TooltipConfig DEFAULT;

    /**
     * Once true, the guards reject later writes, and TooltipBuilder.build() accepts an attached
     * config only when this is true.
     */
    public boolean locked;
    public long durationMillis;
    public int gravity;

    public TooltipConfig() {
        // Constructor defaults: gravity 8 and 400 ms, kept unchanged by DEFAULT.
        this.gravity = 8;
        this.durationMillis = 400L;
    }

    static {
        TooltipConfig tooltipConfig = new TooltipConfig();
        if (tooltipConfig.locked) {
            throw new IllegalStateException("Builder cannot be modified");
        }
        tooltipConfig.locked = true;
        DEFAULT = tooltipConfig;
        TooltipConfig tooltipConfig2 = new TooltipConfig();
        if (tooltipConfig2.locked) {
            throw new IllegalStateException("Builder cannot be modified");
        }
        // This instance changes both defaults to 600 ms and gravity 4 before it is locked.
        tooltipConfig2.durationMillis = 600L;
        if (tooltipConfig2.locked) {
            throw new IllegalStateException("Builder cannot be modified");
        }
        tooltipConfig2.gravity = 4;
        if (tooltipConfig2.locked) {
            throw new IllegalStateException("Builder cannot be modified");
        }
        tooltipConfig2.locked = true;
    }
}
