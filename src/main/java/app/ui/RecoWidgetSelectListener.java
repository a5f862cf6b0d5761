/*
 * Toggles the deselected flag of the tapped recommendation item, then reports the tap with its
 * position and the whole list.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.RecoWidgetItem;

import java.util.List;

public final class RecoWidgetSelectListener implements View.OnClickListener {
   public final RecoWidgetAdapter adapter;
   public final List<RecoWidgetItem> items;
   public final int position;


   public RecoWidgetSelectListener(RecoWidgetAdapter adapter, List<RecoWidgetItem> items, int position) {
      this.adapter = adapter;
      this.items = items;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      RecoWidgetAdapter adapter = this.adapter;
      List<RecoWidgetItem> artefacts = this.items;
      int position = this.position;


      // The flag is flipped in place, so the callback receives the list already updated.
      artefacts.get(position).setDeSelected(!artefacts.get(position).getDeSelected());
      adapter.callback.onItemClick(view, position, artefacts);


   }
}
