package app.core.ui.listeners;

import android.view.View;

import com.zalvilix.purplle.activity.MagazineActivity;

/** A tap on a magazine tab's own view (its tag is the tab index) shows that tab's page. */
public final class TabClickListener implements View.OnClickListener {
    public final MagazineActivity activity;

    public TabClickListener(MagazineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem((Integer) view.getTag());
    }
}
