package app.modules.chatbot.listener;

import androidx.viewpager.widget.ViewPager;

import com.zalvilix.purpllechatbot.activity.ComplexionFinderFragment;

/** Paging through the zoomed shades keeps the seek bar on the shade shown. */
public class ShadePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ComplexionFinderFragment fragment;

    public ShadePageChangeListener(ComplexionFinderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.shadeSeekBar.setProgress(position);
    }
}
