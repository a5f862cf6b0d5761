/*
 * Adds the clicked autocomplete suggestion to the post story activity's selected products, unless
 * a product with the same id is already selected.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvilix.purplle.model.createStory.SelectedProductItem;
import com.zalvilix.purplle.model.search.Suggestion;

/** Listener for product autocomplete suggestion clicks to add linked products. */
public final class ProductSuggestionClickListener implements AdapterView.OnItemClickListener {

    private final PostStoryActivity activity;

    public ProductSuggestionClickListener(PostStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The suggestion comes from the clicked row's view tag, not the adapter position. A tag
        // that is not a Suggestion throws ClassCastException.
        Suggestion suggestion = (Suggestion) view.getTag();
        String id = suggestion.getTarget().getTypeId();
        // Ids are compared ignoring case. On a match, the search box is cleared and a toast is
        // shown, and the method returns without adding anything.
        for (SelectedProductItem item : activity.selectedProducts) {
            if (item.getProductId().equalsIgnoreCase(id)) {
                activity.productSearchView.setText("");
                Toast.makeText(activity.getApplicationContext(), "Product is already added", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The new item takes the suggestion's target type id and display text. It is added to the
        // list and the search box is cleared before its view is built.
        SelectedProductItem newItem = new SelectedProductItem();
        newItem.setProductId(suggestion.getTarget().getTypeId());
        newItem.setProductName(suggestion.getText());
        activity.selectedProducts.add(newItem);
        activity.productSearchView.setText("");
        activity.addProductView(newItem);
    }
}
