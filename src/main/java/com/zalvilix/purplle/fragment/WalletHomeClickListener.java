/*
 * Click handler on the wallet screen that goes back to the main activity, clearing the activities
 * above it, and plays the slide-up transition.
 */
package com.zalvilix.purplle.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MainActivity;

public final class WalletHomeClickListener implements View.OnClickListener {
    public final PurplleWalletFragment fragment;

    public WalletHomeClickListener(PurplleWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task. NEW_TASK
        // lets the start work even when fragment.context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.context.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
