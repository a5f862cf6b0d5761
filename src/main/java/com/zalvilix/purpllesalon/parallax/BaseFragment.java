/*
 * Abstract fragment base that paints each subclass's root view with a color taken from its
 * arguments, leaving the vertical-scroll check required by the scrollable library to subclasses.
 */
package com.zalvilix.purpllesalon.parallax;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class BaseFragment extends Fragment implements CanScrollVerticallyDelegate {

    private int getColor() {
        // Needs an arguments Bundle: null arguments throw, and a missing "arg.Color" key yields 0,
        // which paints the view fully transparent.
        return getArguments().getInt("arg.Color");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getColor());
    }
}
