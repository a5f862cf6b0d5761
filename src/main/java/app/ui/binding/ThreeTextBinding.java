/*
 * Holds final references to a linear layout and three text views, set once through the
 * constructor; getRoot returns the linear layout. Nothing here inflates views or sets their text,
 * so the three labels are filled through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final PurplleTextView labelView;

    @NonNull
    public final PurplleTextView valueView;

    @NonNull
    public final PurplleTextView hintView;

    public ThreeTextBinding(@NonNull LinearLayout rootLayout, @NonNull PurplleTextView labelView,
            @NonNull PurplleTextView valueView, @NonNull PurplleTextView hintView) {
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
