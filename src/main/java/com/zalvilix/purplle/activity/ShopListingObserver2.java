/*
 * Appends one page of listing results to the shop screen's adapter when the listing request
 * reports back. On success or error it first removes the row at the stored position if that row
 * has display type 22. On success it then adds the new items, a loader row when more pages exist,
 * and the title and query state. On the first page it also shows the sort and filter bar and the
 * elite filter, stores the also-bought fields and saves a form search to history. It then posts a
 * dialog runnable 700 ms later and tracks the listing view. Any exception in either branch is
 * swallowed, leaving the list as far as it got.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.database.db.AppDatabase;
import com.zalvilix.purplle.model.Item.SearchData;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.ListingRoot;

import java.util.List;

import app.data.local.SearchHistoryEntity;

public final class ShopListingObserver2 implements Observer {
    public final ShopActivity activity;
    public final int position;

    public ShopListingObserver2(ShopActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onChanged(Object t) {
        // Here the emitted value is the Resource itself, not a Pair.
        Resource data = (Resource) t;
        switch (data.status) {
            case SUCCESS:
                try {
                    // A position of -1 means there is no row to remove; any other position must
                    // lie inside the list.
                    if (activity.adapter != null && activity.adapter.items != null
                            && !activity.adapter.items.isEmpty()
                            && position != -1 && position < activity.adapter.items.size()) {
                        // The row is removed before the append, so insertStart below counts the
                        // list without it.
                        if (activity.adapter.items.get(position).getDisplayType() == 22) {
                            activity.removeItemAt(position);
                        }
                    }
                    if (data.data != null && ((ListingRoot) data.data).getListingItemList() != null && !((ListingRoot) data.data).getListingItemList().isEmpty()) {
                        List<ListingItem> items = ((ListingRoot) data.data).getListingItemList();
                        if (((ListingRoot) data.data).getAdditionalQueryParam() != null) {
                            activity.viewModel.gson = ((ListingRoot) data.data).getAdditionalQueryParam();
                        }
                        // For example, a list of 20 rows plus 10 new items reports an insert of 10
                        // rows starting at 20.
                        int insertStart = activity.adapter.items.size();
                        activity.adapter.items.addAll(activity.adapter.items.size(), items);
                        activity.adapter.notifyItemRangeInserted(insertStart, items.size());
                        // The loader row is added after the new items only when hasMore is 1.
                        if (((ListingRoot) data.data).getHasMore() == 1) {
                            activity.addLoaderItem();
                        }
                        activity.isFirstPage = ((ListingRoot) data.data).isShowItemCounter();
                        if (((ListingRoot) data.data).getTitle() != null) {
                            activity.listTitle = ((ListingRoot) data.data).getTitle();
                            if (activity.categoryNameView != null) {
                                activity.categoryNameView.setText(activity.listTitle);
                            }
                        }
                    }

                    // First-page setup runs even when the item list is empty, as long as a body
                    // arrived.
                    if (activity.pageNumber == 1 && data.data != null) {

                        activity.sortFilterLayout.setVisibility(View.VISIBLE);
                        if (((ListingRoot) data.data).getIfshowEliteFilter() == 1) {
                            activity.filterEliteLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.filterEliteLayout.setVisibility(View.GONE);
                        }
                        // The three also-bought fields are set together, and only when the reco
                        // URL is non-empty; otherwise their earlier values stay.
                        if (((ListingRoot) data.data).getAlsoBoughtRecoUrlApi() != null && !((ListingRoot) data.data).getAlsoBoughtRecoUrlApi().isEmpty()) {
                            activity.pendingDialogTag = ((ListingRoot) data.data).getAlsoBoughtRecoUrlApi();
                            activity.lastRequestKey = ((ListingRoot) data.data).getAlsoBoughtDeeplinkApi();
                            activity.repository = ((ListingRoot) data.data).getAbAdditionalParamsApi();
                        }

                        keepSearch(activity, (ListingRoot) data.data);
                    }

                    // The dialog runnable is posted on every success that gets this far, even when
                    // there are no items.
                    new Handler(Looper.getMainLooper()).postDelayed(new ShopDialogRunnable(activity, 0), 700L);

                    // With a null body this call throws and the catch ends the branch, so tracking
                    // runs only when data is present.
                    activity.trackListingView("listing_" + activity.listType,
                            activity.typeId, ((ListingRoot) data.data).getTotalItems());
                } catch (Exception ignored) {
                }
                break;
            case ERROR:
                try {
                    if (activity.adapter != null && activity.adapter.items != null
                            && !activity.adapter.items.isEmpty()
                            && position != -1 && position < activity.adapter.items.size()) {

                        if (activity.adapter.items.get(position).getDisplayType() == 22) {
                            activity.removeItemAt(position);
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Keeps a search the user made (the link's is_form_search=1) as a recent search: the listing's search_data goes
     * into Room's search_history, which the search page lists. Run on a listing's first page.
     */
    static void keepSearch(ShopActivity activity, ListingRoot root) {
        // An intent extra replaces the field, and without one any earlier value is kept.
        if (activity.getIntent().getStringExtra("is_form_search") != null) {
            activity.isFormSearch = activity.getIntent().getStringExtra("is_form_search");
        }
        // Only the value "1", ignoring case, leads to a save, and the suggestion text must also be
        // present.
        if (activity.isFormSearch != null && !activity.isFormSearch.trim().isEmpty() && activity.isFormSearch.equalsIgnoreCase("1") &&
                root.getSearchData() != null && root.getSearchData().getSuggestionText() != null) {
            SearchData searchData = root.getSearchData();
            SearchHistoryEntity entity = new SearchHistoryEntity();
            // The text is lower-cased before it is stored; for example, "Lip Balm" is saved as
            // "lip balm".
            entity.suggestionText = searchData.getSuggestionText().toLowerCase();
            entity.imgUrl = searchData.getImageUrl();
            entity.deepLink = searchData.getDeepLink();
            entity.searchId = searchData.getSearchId();
            entity.searchType = searchData.getSearchType();
            entity.xId = searchData.getxId();
            // Both DAO calls run on whichever thread delivered onChanged.
            AppDatabase.getInstance(activity.getApplicationContext()).pluginPatternDao().insert(entity);
            // deleteOld runs after every insert.
            AppDatabase.getInstance(activity.getApplicationContext()).pluginPatternDao().deleteOld();

        }
    }
}
