/*
 * Toggles a description between a six-line ellipsized preview and its full length, and sets the
 * toggle button's label to match.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;

public final class ReadMoreClickListener2 implements View.OnClickListener {
    public final ThreadDetailAdapter2 owner;
    public final TextView descriptionText;
    public final TextView toggleButton;

    public ReadMoreClickListener2(ThreadDetailAdapter2 owner, TextView descriptionText, TextView toggleButton) {
        super();
        this.owner = owner;
        this.descriptionText = descriptionText;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(View view) {
        Context context = owner.activity;
        // The current max line count is the only state kept. Any value other than 6, such as the
        // Integer.MAX_VALUE of the expanded state, collapses the text to 6 lines with a "see more"
        // label, and exactly 6 expands it to full length.
        if (descriptionText.getMaxLines() != 6) {
            descriptionText.setMaxLines(6);
            descriptionText.setEllipsize(TextUtils.TruncateAt.END);
            toggleButton.setText(context.getString(R.string.see_more_camel));
        } else {
            descriptionText.setMaxLines(Integer.MAX_VALUE);
            descriptionText.setEllipsize(null);
            toggleButton.setText(context.getString(R.string.see_less_camel));
        }
    }
}
