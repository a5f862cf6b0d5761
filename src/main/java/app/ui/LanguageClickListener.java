/*
 * Forwards a row tap to the owning AccountAdapter's helper, passing the view, the position fixed
 * at construction and the label "choose language".
 */
package app.ui;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final AccountAdapter owner;
    public final int position;

    public LanguageClickListener(AccountAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.helper.onItemClick(v, position, "choose language");
    }
}
