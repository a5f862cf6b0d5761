/*
 * Binds three material cards, a radio button and four text views into final fields set once by the
 * constructor. Unlike most bindings here, the root is not a layout class but the first card, so
 * getRoot returns firstCard, and the other two cards are reached only through their own fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class RadioOptionsBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final PurplleTextView detailText;

    @NonNull
    public final PurplleTextView priceText;

    @NonNull
    public final PurplleTextView subtitleText;

    @NonNull
    public final MaterialCardView thirdCard;

    @NonNull
    public final PurplleTextView titleText;

    /**
     * The three card arguments come first and share one type; firstCard must be the outermost
     * view, since it is what getRoot returns.
     */
    public RadioOptionsBinding(@NonNull MaterialCardView firstCard,
                               @NonNull MaterialCardView secondCard,
                               @NonNull MaterialCardView thirdCard,
                               @NonNull RadioButton radioButton,
                               @NonNull PurplleTextView titleText,
                               @NonNull PurplleTextView subtitleText,
                               @NonNull PurplleTextView priceText,
                               @NonNull PurplleTextView detailText) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstCard;
    }
}
