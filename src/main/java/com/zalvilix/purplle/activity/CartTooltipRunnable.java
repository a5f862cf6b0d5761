/*
 * Runnable whose type selects one of two actions. Type 0 treats target as a NavigationBaseActivity
 * and shows a one-time tooltip above the bottom-nav cart item with the cart count. Any other type
 * passes target to LogManager.b. The tooltip path reads the app-wide appState for the message and
 * the shown flag, and sets that flag after showing, so later runs do nothing.
 */
package com.zalvilix.purplle.activity;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import app.core2.FontUtils;
import app.prefs.AppPreferences;
import app.tooltip.TooltipBuilder;
import app.tooltip.TooltipConfig;
import app.tooltip.TooltipPlacement;
import app.tooltip.TooltipPresenter;

import in.dortarix.hypersdk.analytics.LogManager;

public final class CartTooltipRunnable implements Runnable {
    /**
     * 0 means target is a NavigationBaseActivity; any other value means it is a LogManager.
     */
    public final int type;
    public final Object target;

    public CartTooltipRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final NavigationBaseActivity nav = (NavigationBaseActivity) target;
                // Bails out unless the activity has a cart item and the bottom nav is on screen.
                if (!nav.hasCartItem || !nav.bottomNav.isShown()) return;
                int localCartCount = Integer.valueOf(AppPreferences.getCartCount(nav));
                // cartIndex is used as a view id within the bottom nav, not as a position.
                View navView = nav.bottomNav.findViewById(nav.cartIndex);
                if (navView == null || !navView.isShown()) return;
                String tooltipText = PurplleApplication.appState.tooltipMessage;
                // A count of zero or less hides the badge and returns before any tooltip is built.
                if (localCartCount <= 0) {
                    nav.cartBadge.setVisible(false);
                    return;
                }
                String resolvedTooltip = tooltipText;
                // A null or empty app-wide message falls back to a count string. For example, a
                // count of 1 uses item_in_your_cart with "1", and a count of 3 uses
                // items_in_your_cart with "3".
                if (tooltipText == null || tooltipText.isEmpty()) {
                    resolvedTooltip = (localCartCount == 1)
                            ? nav.getString(R.string.item_in_your_cart, String.valueOf(localCartCount))
                            : nav.getString(R.string.items_in_your_cart, String.valueOf(localCartCount));
                }
                // the tooltip is shown only once
                if (PurplleApplication.appState.cartTooltipShown) return;
                // Dimension in pixels, truncated to int.
                int tooltipMaxWidth = (int) nav.getResources().getDimension(R.dimen._220dp);
                SpannableString headerString;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                headerString = new SpannableString(resolvedTooltip);
                // All three spans cover the whole text: start-aligned, 90% of normal size, white.
                headerString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, headerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerString.setSpan(new RelativeSizeSpan(0.9f), 0, headerString.length(), 0);
                headerString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(nav.getApplicationContext(), R.color.white)), 0, headerString.length(), 0);
                builder.append(headerString);
                TooltipBuilder tooltipBuilder = new TooltipBuilder();
                // Anchors the tooltip above the cart item view.
                tooltipBuilder.attachTo(navView, TooltipPlacement.TOP);
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.gravity = 6;
                tooltipBuilder.delayMillis = 4000;
                TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.content = builder;
                tooltipBuilder.bufferType = bufferType;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.maxWidth = tooltipMaxWidth;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.animationDuration = 400L;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.styleAttr = 0;
                tooltipBuilder.styleResId = R.style.ToolTipBottomNavCartItem;
                Typeface fontToApply = FontUtils.getDefaultTypeface(PurplleApplication.appContext);
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.typeface = fontToApply;
                TooltipConfig tooltipConfig = TooltipConfig.DEFAULT;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.config = tooltipConfig;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.closed = false;
                tooltipBuilder.ensureModifiable();
                tooltipBuilder.startDelay = 200;
                // The builder is finished before the presenter takes it.
                tooltipBuilder.build();
                TooltipPresenter presenter = new TooltipPresenter(nav, tooltipBuilder);
                presenter.show();
                // Set only after show, so an early return above leaves the tooltip eligible on a
                // later run.
                PurplleApplication.appState.cartTooltipShown = true;
                return;
            }
            default: {
                // For any non-zero type, the target is cast to LogManager, so the caller must pass
                // one.
                LogManager.b((LogManager) target);
                return;
            }
        }
    }
}
