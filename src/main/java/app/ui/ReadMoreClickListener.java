/*
 * Toggles a review between collapsed and expanded. descriptionView holds the read more / read less
 * label, and toggleView is the text whose line limit changes.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final ProductReviewAdapter owner;
    public final TextView descriptionView;
    public final TextView toggleView;

    public ReadMoreClickListener(ProductReviewAdapter owner, TextView descriptionView, TextView toggleView) {
        this.owner = owner;
        this.descriptionView = descriptionView;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        TextView descriptionView = this.descriptionView;
        CharSequence text = descriptionView.getText();
        ProductReviewAdapter adapter = this.owner;
        // The state is read from the label text. When it equals the read_more string, the review
        // expands to unlimited lines and the label becomes read less with an up arrow. Any other
        // text collapses the review to 4 lines and sets the label to read more with a down arrow.
        if (text.equals(adapter.context.getString(R.string.read_more))) {
            this.toggleView.setMaxLines(Integer.MAX_VALUE);
            descriptionView.setText(adapter.context.getString(R.string.read_less));
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PurplleApplication.T, R.drawable.ic_up_arrow_6600ff), null);
        } else {
            this.toggleView.setMaxLines(4);
            descriptionView.setText(adapter.context.getString(R.string.read_more));
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PurplleApplication.T, R.drawable.ic_down_arrow_6600ff), null);
        }
        // The label is made visible on every click, whichever branch ran.
        descriptionView.setVisibility(View.VISIBLE);
    }
}
