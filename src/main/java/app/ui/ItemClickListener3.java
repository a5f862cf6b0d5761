/*
 * Forwards a click to the adapter's helper, reporting the holder's view-all text view instead of
 * the clicked view, position 0, and the adapter's selected language as the item.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
   public final AccountAdapter adapter;
   public final AccountAdapter.AccountViewHolder holder;

   public ItemClickListener3(AccountAdapter adapter, AccountAdapter.AccountViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.helper.onItemClick(this.holder.viewAllText, 0, this.adapter.selectedLanguage);
   }
}
