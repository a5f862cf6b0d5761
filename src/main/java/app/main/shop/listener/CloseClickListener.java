package app.main.shop.listener;

import android.view.View;

import com.zalvilix.purplle.fragment.SuccessFragment;

/**
 * The success screen's cross: closes the screen as the button and the back key do.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SuccessFragment fragment;

    public CloseClickListener(SuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SuccessFragment.closeWithResult(fragment);
    }
}
