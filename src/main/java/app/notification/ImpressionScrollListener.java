/*
 * Asks an ImpressionRecyclerView to send impressions each time its scrolling comes to rest.
 */
package app.notification;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.helper.ImpressionRecyclerView;

public final class ImpressionScrollListener extends RecyclerView.OnScrollListener {
        public final ImpressionRecyclerView impressionView;

        public ImpressionScrollListener(ImpressionRecyclerView view) {
            impressionView = view;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state triggers sending, so each drag or fling produces one call when
            // it stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                impressionView.sendImpressions(false);
            }
        }

}
