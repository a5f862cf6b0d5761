/*
 * Picasso load callback for a cart row's elite membership image: success changes nothing, and a
 * failed load paints that image's background with the error colour, which is resolved through the
 * adapter's activity.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.squareup.picasso.Callback;

public final class EliteBackgroundErrorListener implements Callback {

    public final CartAdapter2 adapter;
    public final CartAdapter2.CartViewHolder holder;

    public EliteBackgroundErrorListener(CartAdapter2 adapter, CartAdapter2.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onError(Exception e) {
        holder.getEliteMembershipImage().setBackgroundColor(ContextCompat.getColor(adapter.activity, R.color.elite_background_error));
    }
}
