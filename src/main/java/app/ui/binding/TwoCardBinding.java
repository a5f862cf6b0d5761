/*
 * Holds two MaterialCardView references. The first card serves as the binding's root, and the
 * second is reached only through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class TwoCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final MaterialCardView secondCard;

    public TwoCardBinding(@NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @NonNull
    @Override
    public View getRoot() {
        return firstCard;
    }
}
