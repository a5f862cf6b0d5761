/*
 * Keeps the dot indicator of the cart's auto-add offer strip in step with the horizontal list of
 * offer cards. Each scroll-state change reads the visible range and, if items are laid out, posts
 * a runnable to the main looper. When the runnable runs, it reads the range again and calls
 * CartAdapter2.updateDotIndicator for every offer card whose layout is more than 80 percent on
 * screen. The strip model and the cart view holder are captured once, at construction, and shared
 * by every later callback.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.EliteAutoAddStrip;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

/**
 * Only the strip model and the holder are stored; the adapter argument to the constructor is not
 * kept.
 */
public final class AutoAddScrollListener extends RecyclerView.OnScrollListener {
    public final EliteAutoAddStrip strip;
    public final CartAdapter2.CartViewHolder callback;

    public AutoAddScrollListener(CartAdapter2 adapter, EliteAutoAddStrip model, CartAdapter2.CartViewHolder holder) {
        super();
        this.strip = model;
        this.callback = holder;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        EliteAutoAddStrip model = this.strip;
        super.onScrollStateChanged(recyclerView, newState);
        // The cast assumes the list uses a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
        int lastVisiblePosition = lm.findLastVisibleItemPosition();
        // Both positions are -1 (RecyclerView.NO_POSITION) when nothing is laid out, so an empty
        // list posts no work.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    // The range is read again inside the runnable because layout can change
                    // between posting and running.
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = lm.findFirstVisibleItemPosition();
                    int lastVisiblePosition = lm.findLastVisibleItemPosition();
                    for (int idx = firstVisiblePosition; idx <= lastVisiblePosition; idx++) {
                        // Positions past the offer count are skipped; with 3 offers and a visible
                        // range of 2..4, only index 2 is checked.
                        if (idx < model.getOfferProducts().size()) {
                            // A position with no bound view at run time yields null and is
                            // skipped.
                            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(idx);
                            if (vh != null) {
                                PercentVisibleLayout pvl = ((MaterialCardView) vh.itemView)
                                        .findViewById(R.id.percent_visible_layout);
                                // The test is strictly greater than 80, so a card exactly 80
                                // percent visible does not move the dot; if two cards pass, the
                                // higher index is applied last.
                                if (pvl.visiblePercent() > 80) {
                                    CartAdapter2.updateDotIndicator(idx, callback, model.getOfferProducts().size());
                                }
                            }
                        }
                    }
                }
            };
            // A zero delay still queues the runnable behind the current message instead of running
            // it inline.
            handler.postDelayed(runnable, 0L);
        }
    }
}
