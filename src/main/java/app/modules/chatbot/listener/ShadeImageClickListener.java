package app.modules.chatbot.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zalvilix.purpllechatbot.activity.ComplexionFinderFragment;
import com.zalvilix.purpllechatbot.model.complexion.SkinShade;

/** A tapped shade of the wheel turns to the wheel's centre, with the seek bar and pager on it. */
public class ShadeImageClickListener implements View.OnClickListener {

    private final int position;

    public ShadeImageClickListener(ComplexionFinderFragment.ShadeAdapter adapter, SkinShade shade, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ComplexionFinderFragment fragment = FragmentManager.findFragment(view);
        fragment.wheelRecycler.scrollToPosition(position);
        fragment.shadeSeekBar.setProgress(position);
        fragment.shadesPager.setCurrentItem(position, false);
    }
}
