/*
 * Runs after the header description is laid out to decide whether it needs a see-more button. Text
 * of six lines or fewer hides the button; longer text is clamped to six lines and the button is
 * shown.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;

public final class SeeMoreRunnable implements Runnable {
   public final ThreadDetailAdapter adapter;
   public final ThreadDetailAdapter.ThreadDetailViewHolder holder;

   public SeeMoreRunnable(ThreadDetailAdapter adapter, ThreadDetailAdapter.ThreadDetailViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void run() {
      ThreadDetailAdapter.ThreadDetailViewHolder threadDetailViewHolder = this.holder;
      TextView description = threadDetailViewHolder.headerDescription;
      TextView seeMoreButton = threadDetailViewHolder.seeMoreButton;
      // The description is shown before its line count is read; TextView reports 0 lines until its
      // text has a layout, so this must run after layout.
      description.setVisibility(View.VISIBLE);
      // For example, text laid out over seven lines ends up with six visible lines and a visible
      // see-more button.
      if (description.getLineCount() <= 6) {
         seeMoreButton.setVisibility(View.GONE);
      } else {
         description.setMaxLines(6);
         seeMoreButton.setText(this.adapter.activity.getString(R.string.see_more_camel));
         seeMoreButton.setVisibility(View.VISIBLE);
      }

   }
}
