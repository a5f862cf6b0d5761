/*
 * Binds a card-based search header by looking up its children by id from an inflated root. The
 * static bind method checks the edit text and then the icon, stopping at the first one missing and
 * throwing a NullPointerException that names its id. When both exist, it stores the card and the
 * icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purplle.R;

public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView searchIcon;

    public SearchHeaderBinding(@NonNull CardView card,
                               @NonNull ImageView searchIcon) {
        this.card = card;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return card;
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View rootView) {
        // Records the id being checked so the error after the labelled block names the lookup that
        // failed; for example, if the icon is missing, id is search_icon when the break happens.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException first.
            CardView root = (CardView) rootView;
            id = R.id.search_edit_text;
            TextView searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            return new SearchHeaderBinding(root, searchIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
