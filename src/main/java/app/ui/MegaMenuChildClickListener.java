/*
 * Hands a tap on a mega-menu child entry to MegaMenuAdapter.openRecoViewAll, passing the adapter,
 * the child and the parent's name.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.megaMenu.Child;

public final class MegaMenuChildClickListener implements View.OnClickListener {

    public final MegaMenuAdapter host;

    public final Child child;

    /**
     * Captured at construction, so the click reports the parent name from bind time.
     */
    public final String parentName;

    public MegaMenuChildClickListener(MegaMenuAdapter megaMenuAdapter, Child child, String parentName) {
        this.host = megaMenuAdapter;
        this.child = child;
        this.parentName = parentName;
    }

    @Override
    public final void onClick(View view) {
        Child child = this.child;
        String parentName = this.parentName;
        MegaMenuAdapter.openRecoViewAll(this.host, child, parentName);
    }
}
