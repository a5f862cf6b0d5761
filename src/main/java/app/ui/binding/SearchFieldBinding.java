/*
 * Holds a card root, an editable text field and an icon in final fields, each assigned once by the
 * constructor. getRoot returns the card, so the card is the view a caller attaches, and the text
 * field and icon are reached through their own fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleEditText;

public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final PurplleEditText editText;

    @NonNull
    public final ImageView icon;

    public SearchFieldBinding(@NonNull CardView card,
                              @NonNull PurplleEditText editText,
                              @NonNull ImageView icon,
                              @NonNull CardView searchCard) {
        this.card = card;
        this.editText = editText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return card;
    }
}
