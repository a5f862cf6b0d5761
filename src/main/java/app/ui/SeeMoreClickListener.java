/*
 * Toggles a description view between a six-line ellipsized preview and its full text, and switches
 * the button label to match; the adapter reference is stored, but the click only touches the two
 * views.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;

public final class SeeMoreClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final TextView description;
    public final TextView seeMoreButton;

    public SeeMoreClickListener(RecyclerView.Adapter adapter, TextView description, TextView seeMoreButton) {
        this.adapter = adapter;
        this.description = description;
        this.seeMoreButton = seeMoreButton;
    }

    @Override
    public void onClick(View view) {
        Context context = description.getContext();
        // Only a limit of exactly 6 counts as collapsed; any other limit, including the unlimited
        // one set on expand, counts as expanded, so a view that starts with a different limit
        // collapses on its first tap.
        if (description.getMaxLines() == 6) {
            description.setMaxLines(Integer.MAX_VALUE);
            description.setEllipsize(null);
            seeMoreButton.setText(context.getString(R.string.see_less_camel));
        } else {
            description.setMaxLines(6);
            description.setEllipsize(TextUtils.TruncateAt.END);
            seeMoreButton.setText(context.getString(R.string.see_more_camel));
        }
    }
}
