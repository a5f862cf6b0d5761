/*
 * Expands a truncated text view to show every line and hides the more button once it is clicked.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final TextView text;
    public final TextView moreButton;

    public ShowMoreClickListener(TextView text, TextView moreButton) {
        this.text = text;
        this.moreButton = moreButton;
    }

    @Override
    public final void onClick(View view) {
        TextView text = this.text;
        // Unlimited lines with no ellipsis show the whole text, so the button is hidden because
        // nothing is left to expand.
        text.setMaxLines(Integer.MAX_VALUE);
        text.setEllipsize(null);
        moreButton.setVisibility(View.GONE);
    }
}
