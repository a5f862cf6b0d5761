package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.R;

/**
 * Snackbar with a custom layout whose content scales in when shown and scales out when hidden.
 * When a view is given, it looks up the hierarchy for a suitable parent, preferring a
 * {@link CoordinatorLayout}.
 */

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    /**
     * Animates only scaleY of view, so view must be set before the snackbar shows or hides.
     */
    public static final class SnackbarAnimator implements ContentViewCallback {

        /** The view that will be animated */
        public View view;

        /** Runs on snackbar show */
        @Override
        public final void animateContentIn(int interpolator, int duration) {
            // Scales from zero height up to 1, and the first argument is used as the start
            // delay.
            ViewCompat.setScaleY(view, 0f);
            ViewCompat.animate(view)
                    .scaleY(1f)
                    .setDuration(duration)
                    .setStartDelay(interpolator);
        }

        /** Runs on snackbar hide */
        @Override
        public final void animateContentOut(int unused, int interpolator) {
            // Starts from full height so the hide animation always shrinks from 1 to 0.
            ViewCompat.setScaleY(view, 1f);
            ViewCompat.animate(view)
                    .scaleY(0f)
                    .setDuration(interpolator)
                    .setStartDelay(0);
        }
    }

    public final void setActionButton(String title, View.OnClickListener listener) {
        TextView snackbarAction = view.findViewById(R.id.snackbar_action);
        snackbarAction.setText(title);
        // getDimension already returns pixels, so the unit is PX to avoid scaling twice.
        snackbarAction.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                PurplleApplication.instance.getResources().getDimension(R.dimen._12ssp));
        snackbarAction.setVisibility(View.VISIBLE);
        // Wrapping the listener makes each click also reach the snackbar after the caller's code.
        snackbarAction.setOnClickListener(new SnackbarActionListener(this, listener));
    }

    public final void setMessageText(String title) {
        TextView snackbarText = view.findViewById(R.id.snackbar_text);
        snackbarText.setText(title);
        snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                PurplleApplication.instance.getResources().getDimension(R.dimen._12ssp));
    }

    /**
     * Constructor for the Snackbar.
     *
     * @param context  Context of the parent view.
     * @param parent   The parent view to attach the snackbar to.
     * @param content  The layout to display in the snackbar.
     * @param callback Animates the content in and out.
     */
    public CustomSnackbar(Context context, ViewGroup parent, View content, ContentViewCallback callback) {
        super(context, parent, content, callback);
    }

    /**
     * Creates a CustomSnackbar to be added a view
     *
     * @param duration Whether this is {@link BaseTransientBottomBar#LENGTH_SHORT},
     *                 {@link BaseTransientBottomBar#LENGTH_LONG}, or some custom duration in milliseconds.
     * @param view     The view to find a parent from, used to find a suitable parent view.
     */
    public static CustomSnackbar createFor(int duration, View view) {
        // If the walk finds no FrameLayout or CoordinatorLayout, parent stays null and create
        // throws.
        ViewGroup parent = null;
        View repeater = view;
        do {
            if (repeater instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parent = (ViewGroup) repeater;
                break;
            } else if(repeater instanceof FrameLayout) {
                if (repeater.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) repeater;
                    break;
                }
                // If it's not the content view, we'll use it as our candidate, but we want to carry
                // on looking for a CoordinatorLayout or a parent up the hierarchy
                parent = (ViewGroup) repeater;
            }

            // A null view skips the walk, so create gets a null parent and throws.
            if (repeater != null) {
                ViewParent v = repeater.getParent();
                // The walk stops when the parent is not a View, which is the top of the hierarchy.
                repeater = v instanceof View ? (View) v : null;
            }
        } while (repeater != null);

        return create(parent, duration);
    }

    /**
     * Create an animated Snackbar
     *
     * @param parent   The parent ViewGroup to attach the animated view
     * @param duration The duration of the snackbar
     */
    private static CustomSnackbar create(ViewGroup parent, int duration) {
        // Reached when no FrameLayout or CoordinatorLayout was found, including when the view is
        // null.
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent for its layout params but not attached, since the snackbar adds
        // it.
        View view = inflater.inflate(R.layout.snackbar_view, parent, false);

        SnackbarAnimator animation = new SnackbarAnimator();
        animation.view = view;
        CustomSnackbar snackbar = new CustomSnackbar(parent.getContext(), parent, view, animation);
        snackbar.setDuration(duration);
        return snackbar;
    }
}
