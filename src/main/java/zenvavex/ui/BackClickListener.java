/*
 * Routes a tap on the bottom sheet's back control to the hosting activity's onBackPressed, so the
 * tap behaves like a system back press.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.zenvavex.ZenvaVexBottomSheetFragment;

public final class BackClickListener implements View.OnClickListener {
    public final ZenvaVexBottomSheetFragment fragment;

    public BackClickListener(ZenvaVexBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();

    }
}
