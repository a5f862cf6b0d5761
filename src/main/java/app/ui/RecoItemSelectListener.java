/*
 * Flips the deselected flag of one reco widget item on each tap and hands the whole list, with
 * that index, to the adapter's callback.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.RecoWidgetItem;

import java.util.List;

public final class RecoItemSelectListener implements View.OnClickListener {
    public final RecoWidgetAdapter adapter;
    public final List items;
    public final int position;

    public RecoItemSelectListener(RecoWidgetAdapter recoWidgetAdapter, List list, int i) {
        this.adapter = recoWidgetAdapter;
        this.items = list;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecoWidgetAdapter recoWidgetAdapter = adapter;
        List list = items;
        int i = position;
        ((RecoWidgetItem) list.get(i)).setDeSelected(!((RecoWidgetItem) list.get(i)).getDeSelected());
        recoWidgetAdapter.callback.onItemClick(view, i, list);
    }
}
