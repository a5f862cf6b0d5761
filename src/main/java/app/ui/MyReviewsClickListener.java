/*
 * Opens the my-reviews deep link directly when the account adapter is unlocked; otherwise it hands
 * the same link to the adapter's helper as an item click at position 0.
 */
package app.ui;

import android.view.View;

import app.helpers.DeepLinkNavigator;

public final class MyReviewsClickListener implements View.OnClickListener {
    public final AccountAdapter owner;

    public MyReviewsClickListener(AccountAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.isUnlocked) {
            DeepLinkNavigator.navigate(owner.context, "store.example://myreviews");
        } else {
            owner.helper.onItemClick(view, 0, "store.example://myreviews");
        }
    }
}
