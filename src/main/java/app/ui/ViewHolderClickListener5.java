package app.ui;

import android.view.View;

public final class ViewHolderClickListener5 implements View.OnClickListener {
    private final ImageAdapter adapter;
    private final ImageAdapter.ImageViewHolder holder;

    public ViewHolderClickListener5(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Passes the holder's current position with a null item, so the receiver must accept null.
        this.adapter.fragment.onViewClick(view, this.holder.getAdapterPosition(), null);
    }
}
