/*
 * Runs as a task that may show a try-on tooltip under a listing row's try-on layout. It uses the
 * adapter's shared fields as gates and state: tryOnTooltipCount must be under 5, the item must ask
 * for a tooltip with non-empty text, and adapter.expanded must be true. After a tooltip is
 * configured, the task stores the presenter on the adapter and clears expanded, so another run
 * does nothing until expanded is set again.
 */
package app.ui;

import app.pager.ContextUtilsKt;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;
import app.core2.FontUtils;
import app.tooltip.TooltipBuilder;
import app.tooltip.TooltipPlacement;
import app.tooltip.TooltipConfig;
import app.tooltip.TooltipPresenter;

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

        // This task reads tryOnTooltipCount but never changes it.
        if (adapter.tryOnTooltipCount < 5) {
            if (item.getIsTryOnShowToolTip() == 1 && StringUtils2.isNotEmpty(item.getIsTryOnShowToolTipText())) {
                // The position is recorded even when expanded is false and no tooltip is built.
                adapter.selectedPosition = tooltipPosition;
                if (adapter.expanded) {
                    RelativeLayout tooltipAnchor = holder.getTryOnLayout();
                    CharSequence text = item.getIsTryOnShowToolTipText();
                    // getDimension returns pixels as a float and the cast truncates, so a resource
                    // that resolves to 380.7 px gives a width of 380.
                    int width = ((int) context.getResources().getDimension(R.dimen._190dp));

                    SpannableString spannableString = new SpannableString(text);
                    float sizeInSp = 1;
                    // A RelativeSizeSpan of 1 leaves the text size unchanged, while the text
                    // becomes a Spannable to match the SPANNABLE buffer type set below.
                    spannableString.setSpan(new RelativeSizeSpan(sizeInSp), 0, spannableString.length(), 0);

                    TooltipBuilder builder = new TooltipBuilder();
                    // Some fields are set twice below, and the later value wins: maxWidth ends as
                    // width, animationDuration as 400, delayMillis as 500, styleAttr as 0 and
                    // styleResId as ArrowButtonFeatureToolTip.
                    builder.delayMillis = 0L;
                    builder.maxWidth = -1;
                    builder.styleResId = R.style.ToolTipLayoutDefaultStyle;
                    builder.styleAttr = R.attr.ttlm_defaultStyle;
                    builder.animationDuration = 200L;
                    builder.showArrow = true;
                    builder.ensureModifiable();
                    builder.attachTo(tooltipAnchor, TooltipPlacement.BOTTOM);
                    builder.ensureModifiable();
                    builder.durationMillis = 60000;
                    TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                    builder.ensureModifiable();
                    builder.content = spannableString;
                    builder.bufferType = bufferType;
                    builder.ensureModifiable();
                    builder.ensureModifiable();
                    builder.maxWidth = width;
                    builder.ensureModifiable();
                    builder.animationDuration = 400L;
                    Typeface bold = FontUtils.getTypeface(PurplleApplication.appContext);
                    builder.ensureModifiable();
                    builder.typeface = bold;
                    builder.ensureModifiable();
                    builder.styleAttr = 0;
                    builder.styleResId = R.style.ArrowButtonFeatureToolTip;
                    TooltipConfig animation = TooltipConfig.DEFAULT;
                    builder.ensureModifiable();
                    builder.config = animation;
                    builder.ensureModifiable();
                    builder.closed = false;
                    builder.ensureModifiable();
                    builder.delayMillis = 500;
                    builder.ensureModifiable();

                    // build() throws unless the config is locked, and keeps the arrow for BOTTOM.
                    builder.build();
                    // The presenter is stored on the adapter even when it is not shown below.
                    TooltipPresenter descTooltip = new TooltipPresenter(context, builder);
                    adapter.trackingVm = descTooltip;
                    // The tooltip is shown only when its root view has no parent yet and the root
                    // view's context resolves to an Activity. Otherwise nothing appears.
                    if (descTooltip.rootView.getParent() == null) {
                        Activity activity = ContextUtilsKt.findActivity(descTooltip.rootView.getContext());
                        if (null != activity) {
                            descTooltip.show();
                        }
                    }
                    // Cleared whether or not the tooltip was shown, so a later run shows nothing
                    // until expanded is set again.
                    adapter.expanded = false;
                }
            }
        }
    }
}
