/*
 * Handles a tap on one share target in the custom share dialog. The entry with no activity copies
 * the title and link to the clipboard. A package listed in the share_actions array gets an
 * ACTION_SEND intent aimed at that exact activity, carrying text built from the share response,
 * and the tap is reported to analytics twice. A package not in that list does nothing, and the
 * dialog stays open. Both acting paths end by dismissing the dialog.
 */
package app.ui.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import app.model2.ProductDetails2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.CustomShareDialog;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.share.ShareResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.Arrays;

/**
 * shareResponse supplies the title and the per-target URLs for every branch.
 */
public final class ShareTargetClickListener implements ItemClickListener {
    public final CustomShareDialog dialog;
    public final ShareResponse shareResponse;

    public ShareTargetClickListener(CustomShareDialog customShareDialog, ShareResponse shareResponse) {
        this.dialog = customShareDialog;
        this.shareResponse = shareResponse;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // The adapter item must be a ResolveInfo; any other type throws ClassCastException.
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        if (resolveInfo.activityInfo == null) {
            // The entry without an activity is the "copy link" action
            CustomShareDialog customShareDialog = this.dialog;
            ShareResponse shareResponse = this.shareResponse;
            EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", AnalyticsTracker.newShopHomeEvent(customShareDialog.pageType, customShareDialog.productId, customShareDialog.pageTitle, "", customShareDialog.getString(R.string.click), customShareDialog.getString(R.string.Share_untranslatable), customShareDialog.getString(R.string.copy_link_untraslatable), "", "", customShareDialog.getString(R.string.is_fragment)));
            // Clipboard text is the title, one space, then the URL from getWhatsappShareUrl.
            String s2 = shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl();
            ((ClipboardManager) PurplleApplication.instance.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(customShareDialog.getString(R.string.url), s2));
            Toast.makeText(customShareDialog.getContext(), R.string.link_copied_to_clipboard, Toast.LENGTH_SHORT).show();
            customShareDialog.dismiss();
            return;
        }
        // str starts as the package name and is then replaced by a short analytics label for the
        // recognised targets.
        String str = resolveInfo.activityInfo.packageName;
        if (Arrays.asList(this.dialog.getResources().getStringArray(R.array.share_actions)).contains(str)) {
            CustomShareDialog customShareDialog2 = this.dialog;
            ShareResponse shareResponse2 = this.shareResponse;
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // setClassName makes the intent explicit, so no chooser appears.
            intent.setClassName(activityInfo.packageName, activityInfo.name);
            // Each recognised package picks its own URL getter and label. The comparisons use
            // equals, except one that ignores case.
            if (customShareDialog2.getString(R.string.twitter_package).equals(resolveInfo.activityInfo.packageName)) {
                intent.putExtra("android.intent.extra.TEXT", shareResponse2.getTitle() + " " + shareResponse2.getUrl().getTwitterShareUrl());
                str = "twitter";
            } else if (customShareDialog2.getString(R.string.gmail_package).equalsIgnoreCase(resolveInfo.activityInfo.packageName)) {
                // This target also gets the title as EXTRA_SUBJECT, with a newline rather than a
                // space before the URL.
                intent.putExtra("android.intent.extra.SUBJECT", shareResponse2.getTitle());
                intent.putExtra("android.intent.extra.TEXT", shareResponse2.getTitle() + "\n" + shareResponse2.getUrl().getGplusShareUrl());
                str = "gmail";
            } else if (customShareDialog2.getString(R.string.facebook_package).equals(resolveInfo.activityInfo.packageName)) {
                intent.putExtra("android.intent.extra.TEXT", shareResponse2.getTitle() + " " + shareResponse2.getUrl().getFbShareUrl());
                str = "facebook";
            } else if (customShareDialog2.getString(R.string.watsapp_package).equals(resolveInfo.activityInfo.packageName)) {
                intent.putExtra("android.intent.extra.TEXT", shareResponse2.getTitle() + " " + shareResponse2.getUrl().getWhatsappShareUrl());
                str = "whatsapp";
            } else if (customShareDialog2.getString(R.string.pinterest_package).equals(resolveInfo.activityInfo.packageName)) {
                intent.putExtra("android.intent.extra.TEXT", shareResponse2.getTitle() + " " + shareResponse2.getUrl().getWhatsappShareUrl());
                str = "pinterest";
            } else if (customShareDialog2.getString(R.string.instagram_package).equals(resolveInfo.activityInfo.packageName)) {
                intent.putExtra("android.intent.extra.TEXT", shareResponse2.getTitle() + " " + shareResponse2.getUrl().getWhatsappShareUrl());
                str = "instagram";
            } else {
                // A listed package matching none of the known names still opens with no EXTRA_TEXT
                // and is tracked with a null label.
                str = null;
            }
            // The same tap is sent twice: as an interaction event and as a CLICK_STREAM event
            // built from the same label.
            EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", AnalyticsTracker.newShopHomeEvent(customShareDialog2.pageType, customShareDialog2.productId, customShareDialog2.pageTitle, "", customShareDialog2.getString(R.string.click), customShareDialog2.getString(R.string.Share_untranslatable), str, "", "", customShareDialog2.getString(R.string.is_fragment)));
            ProductDetails2 newMetaTrackingEvent = AnalyticsTracker.newMetaTrackingEvent(customShareDialog2.productId, customShareDialog2.pageTitle, customShareDialog2.pageType, customShareDialog2.productId, customShareDialog2.pageTitle, customShareDialog2.getString(R.string.Share_untranslatable), str, null, null);
            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, newMetaTrackingEvent, "CLICK_STREAM");
            // The activity is started before dismissing, while the dialog can still start it.
            customShareDialog2.startActivity(intent);
            customShareDialog2.dismiss();
        }
    }
}
