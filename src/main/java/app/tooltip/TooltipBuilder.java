package app.tooltip;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;

public final class TooltipBuilder {

    public boolean built;
    public boolean closed;
    public long delayMillis;
    public long durationMillis;
    public int gravity;
    public int maxWidth;
    public Object content;
    public View anchor;
    public TooltipPlacement placement;
    public TooltipConfig config;
    public int styleResId;
    public int styleAttr;
    public Typeface typeface;
    public TextView.BufferType bufferType;
    public long animationDuration;
    /** Milliseconds between show() and the bubble opening. */
    public long startDelay;

    public boolean showArrow;
    /** Shift of the bubble from its place by the anchor, in px. */
    public int offsetX;
    public int offsetY;

    public TooltipBuilder() {
        this.gravity = 0;
        this.maxWidth = -1;
        this.styleResId = R.style.ToolTipLayoutDefaultStyle;
        this.styleAttr = R.attr.ttlm_defaultStyle;
        this.animationDuration = 200L;
        this.showArrow = true;
    }


    /**
     * attachTo and build call this first, so any change after build() throws
     * IllegalStateException.
     */
    public final void ensureModifiable() {
        if (built) {
            throw new IllegalStateException("Builder cannot be modified");
        }
    }

    /**
     * Sets the anchor view and the placement of the tooltip around it.
     *
     * @param anchor    the view the tooltip is attached to
     * @param placement the placement of the tooltip around the anchor
     */
    public final void attachTo(View anchor, TooltipPlacement placement) {
        ensureModifiable();
        this.anchor = anchor;
        this.placement = placement;
    }

    public final void build() {
        ensureModifiable();
        TooltipConfig config = this.config;
        // A config, if set, must already be locked, or build fails with "Builder not closed". A
        // null config passes.
        if (config != null) {
            if (!config.locked) {
                throw new IllegalStateException("Builder not closed");
            }
        }
        built = true;
        // CENTER placement always turns the arrow off. Other placements keep the configured value,
        // and false stays false.
        showArrow = showArrow && placement != TooltipPlacement.CENTER;
    }


}
