/*
 * Removes one item from the wishlist screen. The item at the constructor's position is recorded as
 * pending, taken out of the list and the view, and deleted from saved items by its id. The
 * activity result then tells the caller that the wishlist changed.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class WishlistRemoveListener implements ItemClickListener {
    public final FavoriteProductFragment fragment;
    public final int position;

    public WishlistRemoveListener(FavoriteProductFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        fragment.needsRefresh = true;
        // The item is captured before it is removed from items, because the later entries shift
        // down after remove.
        fragment.pendingItem = fragment.items.get(this.position);
        fragment.pendingRemovals.add(fragment.pendingItem);
        fragment.items.remove(this.position);
        // When the last item goes, the list is hidden and the empty state is shown, instead of
        // animating the removal.
        if (!fragment.items.isEmpty()) {
            fragment.adapter.notifyItemRemoved(this.position);

        } else {
            fragment.itemList.setVisibility(View.GONE);
            fragment.showEmptyState();
        }
        fragment.wishListHelper.removeSaved(fragment.pendingItem.getId());
        Intent returnIntent = new Intent();
        // RESULT_OK with update_wishlist set to true tells the calling activity that the wishlist
        // changed.
        returnIntent.putExtra("update_wishlist", true);
        fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.item_removed), Toast.LENGTH_LONG).show();
    }
}
