package com.zalvilix.purpllesalon.parallax;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ru.noties.scrollable.a_2;

/**
 * Base for tab pages whose background color comes from the "arg.Color" argument.
 */
public abstract class BaseFragment extends Fragment implements a_2 {

    /**
     * Without an arguments Bundle this throws. A missing key gives 0, a fully transparent color.
     */
    private int getColor() {
        return getArguments().getInt("arg.Color");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getColor());
    }
}
