package app.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a built TooltipBuilder: its content in a rounded bubble above (TOP) or below its anchor,
 * closed after durationMillis when that is set.
 */
public final class TooltipPresenter {
    public final TextView rootView;
    private final TooltipBuilder builder;
    private final PopupWindow window;

    public TooltipPresenter(Context context, TooltipBuilder builder) {
        this.builder = builder;
        rootView = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        rootView.setPadding(padding, padding, padding, padding);
        rootView.setTextColor(Color.WHITE);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.DKGRAY);
        bubble.setCornerRadius(padding);
        rootView.setBackground(bubble);
        if (builder.content instanceof CharSequence) {
            rootView.setText((CharSequence) builder.content, builder.bufferType != null ? builder.bufferType : TextView.BufferType.NORMAL);
        }
        if (builder.typeface != null) {
            rootView.setTypeface(builder.typeface);
        }
        if (builder.maxWidth > 0) {
            rootView.setMaxWidth(builder.maxWidth);
        }
        window = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
    }

    /** Opens the bubble by the anchor, after the builder's start delay when it has one. */
    public void show() {
        if (builder.anchor != null && builder.startDelay > 0) {
            builder.anchor.postDelayed(this::showNow, builder.startDelay);
        } else {
            showNow();
        }
    }

    /** Nothing shows while the anchor is not attached to a window. */
    private void showNow() {
        View anchor = builder.anchor;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOffset = builder.placement == TooltipPlacement.TOP ? -(anchor.getHeight() + rootView.getMeasuredHeight()) : 0;
        window.showAsDropDown(anchor, builder.offsetX, yOffset + builder.offsetY);
        if (builder.durationMillis > 0) {
            rootView.postDelayed(this::dismiss, builder.durationMillis);
        }
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    /** Closes the bubble when its screen goes away. */
    public void detach() {
        dismiss();
    }
}
