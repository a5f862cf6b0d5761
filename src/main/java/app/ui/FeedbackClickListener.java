/*
 * Handles a tap on the account list's feedback entry. It logs the click, then opens a chooser of
 * apps that handle a mailto address pointing at the feedback address. The subject line includes
 * the installed app's version name.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import device.DeviceInfo;

public final class FeedbackClickListener implements View.OnClickListener {
    public final AccountAdapter owner;

    public FeedbackClickListener(AccountAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AccountAdapter.trackListItemClick(PurplleApplication.instance.getString(R.string.feedback_untranslatable));
        // ACTION_SENDTO with a URI in the mailto scheme limits the chooser to apps that handle
        // that scheme; the null fragment leaves only the scheme and the address.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts(PurplleApplication.instance.getString(R.string.mailto_scheme), PurplleApplication.instance.getString(R.string.feedback_email), null));
        Context context = owner.context;
        String versionName = DeviceInfo.getInstance(context).versionName;
        // The version name fills the format argument of the subject string resource.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.we_would_love_to_hear_from_you, versionName));
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_feedback)));
    }
}
