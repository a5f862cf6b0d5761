/*
 * Click handler bound to one row. It captures the item-click handler, the radio-option holder, the
 * position and the language item when it is built, and on click reports them together with the
 * holder's first card view.
 */
package app.ui.click;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.model.translate.LanguageItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class CardClickListener implements View.OnClickListener {
    public final  ItemClickListener handler;
    public final  RadioOptionHolder holder;
    public final  int position;
    public final  LanguageItem item;

    public CardClickListener(ItemClickListener itemClickListener, RadioOptionHolder viewHolder, int position, LanguageItem item) {
        this.handler = itemClickListener;
        this.holder = viewHolder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used. The handler always gets the holder's firstCard, so the
        // holder's binding must be set before any click arrives.
        MaterialCardView itemLayout = holder.binding.firstCard;
        handler.onItemClick(itemLayout, position, item);
    }
}
