/*
 * Holds typed references to a card view and the image it contains, so callers reach both without
 * id lookups; the card is the layout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView image;

    public CardImageBinding(@NonNull MaterialCardView cardView, @NonNull ImageView image) {
        this.cardView = cardView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }
}
