package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.EliteAutoAddStrip;

/**
 * The add button of the cart's elite strip: hands the strip to the cart screen, which adds the
 * membership (its R.id.elite_add_btn branch).
 */
public final class AddClickListener implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final int position;
    public final EliteAutoAddStrip strip;

    public AddClickListener(CartAdapter2 adapter, int position, EliteAutoAddStrip strip) {
        this.adapter = adapter;
        this.position = position;
        this.strip = strip;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.position, this.strip);
    }
}
