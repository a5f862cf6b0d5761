/*
 * Toggles an FAQ row between expanded and collapsed. It shows or hides the answer and link views,
 * swaps the chevron text, and stores the new state on the FAQ model.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.FAQ;

public final class FaqClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FAQ faq;
    public final FaqAdapter.FaqViewHolder holder;

    public FaqClickListener(FaqAdapter faqAdapter, FAQ faq, FaqAdapter.FaqViewHolder faqViewHolder) {
        this.adapter = faqAdapter;
        this.faq = faq;
        this.holder = faqViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = this.adapter.activity;
        FAQ faq = this.faq;
        // The direction comes from the model's flag, not from the views' current visibility. The
        // flag and the views therefore have to agree when the row is bound.
        if (faq.isExpanded()) {
            holder.answerView.setVisibility(View.GONE);
            holder.linkView.setVisibility(View.GONE);
            // The chevron text is taken from string resources through the adapter's activity, so
            // it follows the current locale.
            holder.chevronView.setText(ctx.getString(R.string.chevron_right));
            faq.setExpanded(false);
            return;
        }
        holder.answerView.setVisibility(View.VISIBLE);
        holder.linkView.setVisibility(View.VISIBLE);
        holder.chevronView.setText(ctx.getString(R.string.arrow_down));
        faq.setExpanded(true);
    }
}
