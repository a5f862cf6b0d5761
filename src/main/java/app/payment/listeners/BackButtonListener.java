package app.payment.listeners;

import android.view.View;

import com.zalvilix.purplle.wallet.DebitCardFragment;

/**
 * Click listener in {@link DebitCardFragment} that forwards the click to the
 * host activity's {@code onBackPressed()}.
 */
public final class BackButtonListener implements View.OnClickListener {

    public final DebitCardFragment fragment;

    public BackButtonListener(DebitCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached, so a click then does nothing
        // instead of throwing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
