/*
 * Seek bar listener that turns user drags into moves of the fragment's shade wheel and zoomed
 * pager.
 */
package app.modules.chatbot.listener;

import android.widget.SeekBar;

import com.zalvilix.purpllechatbot.activity.ComplexionFinderFragment;

/** Dragging the seek bar turns the shade wheel (and the zoomed pager) to that shade. */
public class ShadeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final ComplexionFinderFragment fragment;

    public ShadeSeekBarListener(ComplexionFinderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags act, so setProgress calls made by the wheel and pager listeners do not
        // loop back here. Nothing moves until the fragment has shades.
        if (fromUser && fragment.shades != null) {
            fragment.wheelRecycler.scrollToPosition(progress);
            fragment.shadesPager.setCurrentItem(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
