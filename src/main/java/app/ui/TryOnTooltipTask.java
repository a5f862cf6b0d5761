package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;
import app.core2.FontUtils;
import app.tooltip.ToolTipBuilder;
import app.tooltip.ToolTipPosition;
import app.tooltip.ToolTipAnimation;
import app.tooltip.CountdownTimer;

/**
 * Shows the try-on tooltip under the row's anchor view. It runs only while
 * adapter.tryOnTooltipCount is below 5, and this method never increments that count.
 */
public final class TryOnTooltipTask implements Runnable {
    public final ShopListingAdapter adapter;
    public final Items item;
    public final int tooltipPosition;
    public final ShopListingAdapter.ListingViewHolder holder;


    public TryOnTooltipTask(int tooltipPosition, Items item, ShopListingAdapter.ListingViewHolder holder, ShopListingAdapter adapter) {

        this.adapter = adapter;
        this.item = item;
        this.tooltipPosition = tooltipPosition;
        this.holder = holder;
    }

    @Override
    public void run() {
        // show tool tip on try on button
        Context context = adapter.context;

        if (adapter.tryOnTooltipCount < 5) {
            // The flag must be exactly 1 and the tooltip text must be non-empty. Otherwise nothing
            // changes, not even selectedPosition.
            if (item.getIsTryOnShowToolTip() == 1 && StringUtils2.isNotEmpty(item.getIsTryOnShowToolTipText())) {
                // This is recorded even when expanded is false and no tooltip is added.
                adapter.selectedPosition = tooltipPosition;
                // expanded acts as a one-shot gate. It is cleared at the end, so a second run adds
                // no tooltip until something sets it true again.
                if (adapter.expanded) {
                    RelativeLayout tooltipAnchor = holder.tooltipAnchor;
                    CharSequence text = item.getIsTryOnShowToolTipText();
                    // getDimension returns pixels as a float, and the cast drops the fraction.
                    int width = ((int) context.getResources().getDimension(R.dimen._190dp));

                    SpannableString spannableString = new SpannableString(text);
                    // A relative size of 1 leaves the text at its normal size. The span only makes
                    // the text a Spannable to match BufferType.SPANNABLE.
                    float sizeInSp = 1;
                    spannableString.setSpan(new RelativeSizeSpan(sizeInSp), 0, spannableString.length(), 0);

                    ToolTipBuilder builder = new ToolTipBuilder();
                    // Some fields are set twice below, and the later value wins: maxWidth ends as
                    // width, fadeDuration as 400, showDelay as 500, defStyleAttr as 0 and
                    // defStyleRes as ArrowButtonFeatureToolTip.
                    builder.showDelay = 0L;
                    builder.maxWidth = -1;
                    builder.defStyleRes = R.style.ToolTipLayoutDefaultStyle;
                    builder.defStyleAttr = R.attr.ttlm_defaultStyle;
                    builder.fadeDuration = 200L;
                    builder.showArrow = true;
                    builder.checkNotCompleted();
                    builder.anchorView = tooltipAnchor;
                    builder.gravity = ToolTipPosition.BOTTOM;
                    builder.checkNotCompleted();
                    builder.showDuration = 60000;
                    TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                    builder.checkNotCompleted();
                    builder.text = spannableString;
                    builder.bufferType = bufferType;
                    builder.checkNotCompleted();
                    builder.checkNotCompleted();
                    builder.maxWidth = width;
                    builder.checkNotCompleted();
                    builder.fadeDuration = 400L;
                    Typeface bold = FontUtils.getTypeface(PurplleApplication.appContext);
                    builder.checkNotCompleted();
                    builder.typeface = bold;
                    builder.checkNotCompleted();
                    builder.defStyleAttr = 0;
                    builder.defStyleRes = R.style.ArrowButtonFeatureToolTip;
                    ToolTipAnimation animation = ToolTipAnimation.DEFAULT;
                    builder.checkNotCompleted();
                    builder.animation = animation;
                    builder.checkNotCompleted();
                    builder.overlay = false;
                    builder.checkNotCompleted();
                    builder.showDelay = 500;
                    builder.checkNotCompleted();

                    // The animation must be closed before the builder is marked completed.
                    // Otherwise this throws before any view is created.
                    ToolTipAnimation toolTipAnimation = builder.animation;
                    if (toolTipAnimation != null && !toolTipAnimation.closed) {
                        throw new IllegalStateException("Builder not closed");
                    }
                    builder.completed = true;
                    // The arrow is dropped only for CENTER gravity, so with BOTTOM it stays on.
                    builder.showArrow = builder.showArrow && builder.gravity != ToolTipPosition.CENTER;
                    CountdownTimer descTooltip = new CountdownTimer(context, builder);
                    adapter.trackingVm = descTooltip;
                    // The tooltip is attached only once. It fills the activity's decor view, and
                    // it is not attached when no activity can be resolved from its context.
                    if (descTooltip.getParent() == null) {
                        Activity activity = StringUtils2.getActivity(descTooltip.getContext());
                        ViewGroup.LayoutParams layoutParams =
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                        if (null != activity) {
                            ViewGroup topContainer = (ViewGroup) activity.getWindow().getDecorView();
                            topContainer.addView(descTooltip, layoutParams);
                        }
                    }
                    // This is cleared even when no activity was found and nothing was attached.
                    adapter.expanded = false;
                }
            }
        }
    }
}
