/*
 * Forwards a tap on a drawer row to the adapter's fragment, with the position and item fixed when
 * the listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.drawer.DrawerItem;

public final class DrawerItemClickListener implements View.OnClickListener {
   public final DrawerAdapter adapter;
   public final int position;
   public final DrawerItem item;


   public DrawerItemClickListener(DrawerAdapter adapter, int position, DrawerItem item) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      adapter.fragment.onItemClick(view, position, item);
   }
}
