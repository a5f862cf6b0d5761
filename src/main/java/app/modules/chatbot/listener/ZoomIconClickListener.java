package app.modules.chatbot.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zalvilix.purpllechatbot.activity.ComplexionFinderFragment;

/**
 * A wheel shade's zoom icon: the wheel gives way to the zoomed pager, opened on that shade (the
 * back icon returns to the wheel).
 */
public class ZoomIconClickListener implements View.OnClickListener {

    private final int position;

    public ZoomIconClickListener(ComplexionFinderFragment.ShadeAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ComplexionFinderFragment fragment = FragmentManager.findFragment(view);
        fragment.shadesPager.setCurrentItem(position, false);
        fragment.wheelLayout.setVisibility(View.GONE);
        fragment.zoomLayout.setVisibility(View.VISIBLE);
    }
}
