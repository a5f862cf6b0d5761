/*
 * Toggles a review's body text between four lines and its full length, using the button's own
 * label as the state.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ReadMoreToggleListener implements View.OnClickListener {

    public final ReviewAdapter2 owner;
    public final TextView textView;
    public final TextView maxLinesView;

    public ReadMoreToggleListener(ReviewAdapter2 owner, TextView textView, TextView maxLinesView) {
        this.owner = owner;
        this.textView = textView;
        this.maxLinesView = maxLinesView;
    }

    /**
     * Swaps the collapsed/expanded state of the body text and switches the trailing
     * chevron drawable plus the button label.
     */
    @Override
    public void onClick(View v) {
        // The state comes from the label. If it equals the read_more string, the text expands to
        // Integer.MAX_VALUE lines and the button becomes read_less with an up arrow. Any other
        // label collapses the text back to four lines with a down arrow.
        if (textView.getText().equals(owner.context.getString(R.string.read_more))) {
            maxLinesView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(owner.context.getString(R.string.read_less));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PurplleApplication.T, R.drawable.ic_up_arrow_6600ff), null);
        } else {
            maxLinesView.setMaxLines(4);
            textView.setText(owner.context.getString(R.string.read_more));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PurplleApplication.T, R.drawable.ic_down_arrow_6600ff), null);
        }
        textView.setVisibility(View.VISIBLE);
    }
}
