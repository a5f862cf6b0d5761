package app.main.shop.listener;

import android.view.View;

import com.zalvilix.purplle.fragment.SuccessFragment;

/**
 * The success screen's button: closes the screen as the cross and the back key do.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final SuccessFragment fragment;

    public ButtonClickListener(SuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SuccessFragment.closeWithResult(fragment);
    }
}
