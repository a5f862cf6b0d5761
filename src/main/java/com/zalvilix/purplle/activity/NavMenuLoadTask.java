/*
 * Background job with two modes chosen by type. Mode 0 turns a bottom navigation response into the
 * host activity's navigation items, saving related values to preferences and loading the icons,
 * then posts NavigationSetupRunnable to the activity's handler. Any other mode hands the payload
 * string and the context to LogManager.Companion.a.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.graphics.Bitmap;

import app.prefs.AppPreferences2;
import com.zalvilix.purplle.model.bottomNavigation.BottomNavResponse;
import com.zalvilix.purplle.model.bottomNavigation.NavigationItem;
import com.zalvilix.purpllebase.PurplleApplication;

import in.dortarix.hypersdk.analytics.LogManager;

import com.bumptech.glide.request.FutureTarget;

import java.util.ArrayList;

public final class NavMenuLoadTask implements Runnable {
    /**
     * Holds a BottomNavResponse in mode 0 and a String otherwise; in mode 0, context must be a
     * NavigationBaseActivity.
     */
    public final Object payload;
    public final Context context;
    public final int type;

    public NavMenuLoadTask(Context context, Object payload, int type) {
        this.type = type;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                NavigationBaseActivity activity = (NavigationBaseActivity) context;
                BottomNavResponse body = (BottomNavResponse) payload;
                try {
                    activity.screenName = body.getxId();
                    AppPreferences2.getInstance(activity.getApplicationContext()).prefs.putString("bottom_nav_xid", activity.screenName);
                    ArrayList<String> deeplinks = new ArrayList<>();
                    // Inactive items are skipped entirely: they add no deeplink, write no
                    // preference and never reach navigationItems.
                    for (int j = 0; j < body.getNavigation().size(); j++) {
                        NavigationItem item = body.getNavigation().get(j);
                        if (item.getIsActive()) {
                            deeplinks.add(item.getDeeplinkByUrl());
                            // The preference is rewritten after every active item with the list so
                            // far, so after items a and b it holds [a, b], the list's toString
                            // form.
                            String deeplink = deeplinks.toString();
                            AppPreferences2.getInstance(PurplleApplication.appContext).prefs.putString("bottom_nav_screen_deeplinks", deeplink);
                            if (item.getType().equalsIgnoreCase("foryou")) {
                                AppPreferences2.getInstance(activity.getApplicationContext()).prefs.putString("for_you_api_url", item.getApiUrl());
                                activity.forceForYou = true;
                                // A tooltip is saved only if it is enabled and both body and
                                // header are non-null and non-blank after trimming; otherwise any
                                // earlier tooltip preferences are left as they were.
                                if (item.getShowTooltip() && item.getTooltipText() != null && item.getTooltipText().getBody() != null && !item.getTooltipText().getBody().trim().isEmpty()
                                        && item.getTooltipText().getHeader() != null && !item.getTooltipText().getHeader().trim().isEmpty()) {
                                    AppPreferences2.getInstance(activity.getApplicationContext()).prefs.putBoolean("for_you_tooltip", true);
                                    AppPreferences2.getInstance(activity.getApplicationContext()).prefs.putString("for_you_tooltip_body", item.getTooltipText().getBody());
                                    AppPreferences2.getInstance(activity.getApplicationContext()).prefs.putString("for_you_tooltip_header", item.getTooltipText().getHeader());
                                    AppPreferences2.getInstance(activity.getApplicationContext()).prefs.putString("for_you_tooltip_duration", item.getTooltipTimeInSeconds());
                                }
                            } else {
                                // Load both icons synchronously at 50x50
                                com.bumptech.glide.RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity).asBitmap()
                                        .load(item.getImg());
                                // get() blocks the running thread until each bitmap is loaded, and
                                // a failed load throws, which ends the whole loop in the catch
                                // below.
                                FutureTarget<Bitmap> imageTarget = imageRequest.submit(50, 50);
                                item.setBitmap(imageTarget.get());
                                com.bumptech.glide.RequestBuilder<Bitmap> activeImageRequest = com.bumptech.glide.Glide.with(activity).asBitmap()
                                        .load(item.getActiveImg());
                                FutureTarget<Bitmap> activeImageTarget = activeImageRequest.submit(50, 50);
                                item.setActiveBitmap(activeImageTarget.get());
                            }
                            // An item is added only after its icons are set, so the item whose
                            // load failed and all later items are missing from navigationItems.
                            activity.navigationItems.add(item);
                        }
                    }
                } catch (Exception ignore) {
                }
                // Posted even when the loop failed, so setup still runs with whatever items were
                // collected.
                activity.handler.post(new NavigationSetupRunnable(activity));
                break;
            }
            default: {
                LogManager.Companion.a(context, (String) payload);
                break;
            }
        }
    }
}
