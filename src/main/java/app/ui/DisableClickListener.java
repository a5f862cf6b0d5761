/*
 * Handles the choose-gift button. It disables the holder's button so it cannot be pressed again,
 * then reports the click to the adapter's shop bag activity with position 0 and the adapter's gift
 * button details.
 */
package app.ui;

import android.view.View;

public final class DisableClickListener implements View.OnClickListener {
   public final UpsellGiftAdapter adapter;
   public final UpsellGiftAdapter.GiftViewHolder holder;

   public DisableClickListener(UpsellGiftAdapter adapter, UpsellGiftAdapter.GiftViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.holder.chooseGiftCard.setEnabled(false);
      this.holder.chooseGiftCard.setClickable(false);
      this.adapter.shopBagActivity.onItemClick(view, 0, this.adapter.giftButtonDetails);
   }
}
