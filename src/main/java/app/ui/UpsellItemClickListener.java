/*
 * On click, calls onItemClick on the AccountAdapter's helper with the holder's continue-text view,
 * a fixed position of 0 and the adapter's selected language.
 */
package app.ui;

import android.view.View;

public final class UpsellItemClickListener implements View.OnClickListener {
    public final AccountAdapter.AccountViewHolder holder;
    public final AccountAdapter owner;

    public UpsellItemClickListener(AccountAdapter accountAdapter, AccountAdapter.AccountViewHolder accountViewHolder) {
        this.owner = accountAdapter;
        this.holder = accountViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountAdapter accountAdapter = this.owner;
        // The clicked view itself is not passed; continueText is sent in its place.
        accountAdapter.helper.onItemClick(this.holder.continueText, 0, accountAdapter.selectedLanguage);
    }
}
