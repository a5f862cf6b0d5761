/*
 * Observes the product detail response and, on success, extends the product page. It may start a
 * routine widget request, appends the reco URL rows, any overview rows and an optional
 * more-products title, and notifies the adapter once for the whole appended range. It then starts
 * one reco widget request per add-to-cart popup request. The routine and reco results arrive later
 * through their own observers bound to the activity's lifecycle.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.compose.views.routineWidget.dto.RoutineWidgetDto;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.ListingApiRequest;
import com.zalvilix.purplle.repository.HomeWidgetRepository;
import com.zalvilix.purplle.repository.RoutineWidgetMapper;
import app.viewmodels.WishlistViewModel;
import com.zalvilix.purplle.repository.RecoWidgetRepository;
import com.zalvilix.purplle.repository.RecoWidgetFetcherWithParams;

import java.util.List;

import app.helpers.TaggedString;

public final class ProductDetailObserver5 implements Observer {
    public final ProductDetailActivity activity;

    public ProductDetailObserver5(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object response) {
        Pair pair = (Pair) response;

        // Only SUCCESS is acted on; loading and error emissions change nothing.
        switch (((Resource) pair.first).status) {
            case SUCCESS: {
                Object data = ((Resource) pair.first).data;
                // Nothing is added unless the data and its reco URL list are both present.
                if (data != null && ((ProductDetailResponse) data).getRecoUrlsList() != null) {
                    String routineApiEndpoint = ((ProductDetailResponse) ((Resource) pair.first).data)
                            .getRoutineApiEndpoint();
                    ProductDetailActivity activity = this.activity;
                    // load the routine widget when the response carries its endpoint
                    if (routineApiEndpoint != null && !((ProductDetailResponse) ((Resource) pair.first).data)
                            .getRoutineApiEndpoint().isEmpty()) {
                        String endpoint = ((ProductDetailResponse) ((Resource) pair.first).data)
                                .getRoutineApiEndpoint();
                        WishlistViewModel viewModel = activity.viewModel;
                        TaggedString request = new TaggedString(endpoint);
                        HomeWidgetRepository repository = viewModel.wishlistRepository;
                        BaseApiRequest apiRequest = new ListingApiRequest("get",
                                repository.context.getApplicationContext(), null, request, RoutineWidgetDto.class);
                        RoutineWidgetMapper fetcher = new RoutineWidgetMapper(repository, apiRequest);
                        // switchMap re-runs the mapper on each emission of the request's LiveData.
                        // The result is observed with the activity as lifecycle owner.
                        Transformations.switchMap(apiRequest.liveData, fetcher)
                                .observe(activity, new RoutineWidgetObserver(activity));
                    }
                    List items = activity.productAdapter.items;
                    // The item count before appending is where the inserted range starts.
                    int size = items.size();
                    items.addAll(((ProductDetailResponse) ((Resource) pair.first).data).getRecoUrlsList());
                    // Marks the end of the reco rows on both the activity and the adapter. For
                    // example, 10 existing rows plus 3 reco URLs gives 13.
                    int recoEnd = activity.recoUrlsEndIndex = items.size();
                    activity.productAdapter.recoUrlsEndIndex = recoEnd;
                    List<ProductOverViewList> overviewItems = activity.getOverviewList();
                    if (overviewItems != null) {
                        // A null overview list adds no rows.
                        items.addAll(overviewItems);
                    }
                    // The more-products title row is added only when apiDetail exists, using its
                    // URL and header text.
                    if (activity.apiDetail != null) {
                        ProductOverViewList moreProductsTitle = new ProductOverViewList();
                        moreProductsTitle.setTypes(R.layout.more_products_title);
                        moreProductsTitle.setUrl(activity.apiDetail.getApiUrl());
                        moreProductsTitle.setTitle(activity.apiDetail.getHeaderText());
                        items.add(moreProductsTitle);
                    }
                    int insertedCount = items.size() - size;
                    // One notification covers every appended row. Starting from 10 rows, with 3
                    // reco, 2 overview and 1 title row, it inserts at 10 with a count of 6.
                    activity.productAdapter.notifyItemRangeInserted(size, insertedCount);
                    // A null or empty popup request list starts no reco requests.
                    if (((ProductDetailResponse) ((Resource) pair.first).data).getAtcPopupRequests() != null
                            && ((ProductDetailResponse) ((Resource) pair.first).data).getAtcPopupRequests().size()
                            > 0) {
                        for (TaggedString request : ((ProductDetailResponse) ((Resource) pair.first).data)
                                .getAtcPopupRequests()) {
                            WishlistViewModel viewModel = activity.viewModel;
                            HomeWidgetRepository repository = viewModel.wishlistRepository;
                            RecoWidgetRepository apiRequest = new RecoWidgetRepository("get",
                                    repository.context.getApplicationContext(), null, request, RecoWidget.class, 0);
                            RecoWidgetFetcherWithParams fetcher = new RecoWidgetFetcherWithParams(repository,
                                    apiRequest, request);
                            // Each pass overwrites recoWidgetData, so the field holds only the
                            // last request. Every earlier LiveData is still observed, because
                            // observe runs before the next overwrite.
                            viewModel.recoWidgetData = Transformations.switchMap(apiRequest.liveData, fetcher);
                            activity.viewModel.recoWidgetData.observe(activity, new RecoWidgetObserver(activity));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
