/*
 * Click handler bound to one row. It captures the item-click handler, the card-row holder, the
 * position and the language item when it is built, and on click reports them together with the
 * holder's content layout.
 */
package app.ui.click;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvilix.purplle.model.translate.LanguageItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class LayoutClickListener implements View.OnClickListener {
    public final  ItemClickListener handler;
    public final  CardRowHolder holder;
    public final  int position;
    public final  LanguageItem item;

    public LayoutClickListener(ItemClickListener itemClickListener, CardRowHolder viewHolder, int position, LanguageItem item) {
        this.handler = itemClickListener;
        this.holder = viewHolder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used. The handler always gets the binding's content
        // LinearLayout, so the binding must be set before any click arrives.
        LinearLayout itemLayout = holder.binding.content;
        handler.onItemClick(itemLayout, position, item);
    }
}
