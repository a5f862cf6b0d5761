/*
 * Click handler that passes its adapter, plus the mega menu child and label captured when the
 * listener was created, to MegaMenuAdapter.openRecoViewAll.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.megaMenu.Child;

public final class MegaMenuClickListener implements View.OnClickListener {
    public final MegaMenuAdapter owner;
    public final Child child;
    public final String label;

    public MegaMenuClickListener(MegaMenuAdapter owner, Child child, String label) {
        this.owner = owner;
        this.child = child;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        Child child = this.child;
        String label = this.label;
        MegaMenuAdapter.openRecoViewAll(owner, child, label);
    }
}
