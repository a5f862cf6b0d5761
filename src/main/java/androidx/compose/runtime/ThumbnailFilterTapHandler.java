/*
 * Handles a tap on a visual filter tile. It logs two analytics events, merges the tapped filter
 * into the activity's custom filter string, and opens a new ShopActivity with the merged result.
 * The owner is the ThumbnailFilterProvider; arg1 is the tapped ThumbnailItemUi and arg2 its row
 * number. Filter strings take the form type:id1~id2|type2:id3. They are parsed into an
 * insertion-ordered map of ordered id sets, the tapped ids are added, and the map is written back
 * out, which keeps type and id order and drops duplicate ids.
 */
package androidx.compose.runtime;

import android.content.Intent;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;

import app.common.ThumbnailFilterProvider;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbnailFilterTapHandler implements Function2 {
    /**
     * Cast to ThumbnailFilterProvider when invoked; it supplies the index and the hosting
     * activity.
     */
    public final Object owner;


    /**
     * obj is the ThumbnailFilterProvider whose filter tile is tapped (ThumbnailFilterProvider builds
     * it with selector 1). Selector 0 was a Compose-runtime lambda that R8 had merged into this
     * class; the app never builds it.
     */
    public ThumbnailFilterTapHandler(Object obj, int i) {
        selector = i;

        owner = obj;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The switch has only a default branch, so every selector value runs the same tap
        // handling.
        switch (selector) {
            default:
                ThumbnailFilterProvider provider = (ThumbnailFilterProvider) owner;
                ThumbnailItemUi filter = (ThumbnailItemUi) arg1;
                // Unboxing means arg2 must be a non-null Integer.
                int rowNum = (Integer) arg2;
                // With no filter or no thumbnail settings, nothing is logged or launched and the
                // method just returns Unit.
                if (filter != null && provider.getThumbnailSettings() != null) {
                    int currentOrientation = provider.getIndex();
                    // The settings object must be a ShopActivity or this cast throws.
                    ShopActivity activity = (ShopActivity) provider.getThumbnailSettings();
                    // When the listing is trackable the list type gets the listing_ prefix, so a
                    // list type of brand is reported as listing_brand.
                    String listType = activity.isListingTrackable() ?
                            "listing_" + activity.listType : activity.listType;
                    // rowNum + 1 reports a 1-based position, so row 0 is sent as 1; the event
                    // label is type:ids of the tapped filter.
                    ProductDetails2 productDetails =
                            AnalyticsTracker.newRoutedPageEvent(
                                    "default", "default", "visual_filter",
                                    filter.getFilterType() + ":" + filter.getFilterIds(),
                                    rowNum + 1, listType, activity.typeId,
                                    activity.listTitle, activity.experimentalId, null,
                                    null);
                    // The provider's index is attached as text in textL before the first event is
                    // dispatched as feature_click.
                    productDetails.textL = String.valueOf(currentOrientation);
                    AnalyticsTracker.dispatchEvent(
                            activity.getApplicationContext(), productDetails, "feature_click");

                    // Built with the same rule as listType above.
                    String listTitle = activity.isListingTrackable() ?
                            "listing_" + activity.listType : activity.listType;
                    String[] listParams = new String[]{filter.getFilterType()};
                    String[][] listValues = new String[][]{{filter.getFilterIds()}};
                    String listId = filter.getFilterType() + ":" + filter.getFilterIds();
                    // The second event describes the applied filter as a single parameter, the
                    // filter type, with one value list holding its raw id string.
                    productDetails = AnalyticsTracker.newOptionedEvent(
                            activity.listTitle, "visual", listId,
                            listTitle, activity.typeId, listTitle, activity.typeId, listParams,
                            listValues, "", 0);
                    AnalyticsTracker.dispatchEvent(
                            activity.getApplicationContext(), productDetails, "FILTER");


                    // The activity's current custom filter is the base that the tapped filter is
                    // merged into.
                    String requestString = activity.customFilter;
                    String filterType = filter.getFilterType();
                    String filterIds = filter.getFilterIds();

                    // Build mapping of filterType -> LinkedHashSet<filterId>
                    LinkedHashMap<String, LinkedHashSet<String>> map = new LinkedHashMap<>();

                    // Parse existing requestString: "type:id1~id2|type2:id3"
                    if (StringUtils2.isNotEmpty(requestString)) {
                        // Entries are split on the pipe; parts that StringUtils2.isNotEmpty
                        // rejects are skipped.
                        String[] types = requestString.split("\\|");
                        for (String part : types) {
                            if (!StringUtils2.isNotEmpty(part)) continue;
                            // The limit of 2 splits only at the first colon, so any later colons
                            // stay in the id text; a part with no colon or an empty type is
                            // ignored.
                            String[] kv = part.split(":", 2);
                            if (kv.length != 2 || !StringUtils2.isNotEmpty(kv[0])) continue;
                            LinkedHashSet<String> ids = new LinkedHashSet<>();
                            if (StringUtils2.isNotEmpty(kv[1])) {
                                // Ids are split on the tilde, and entries rejected by isNotEmpty
                                // are dropped.
                                String[] rawIds = kv[1].split("~");
                                for (String id : rawIds) {
                                    if (StringUtils2.isNotEmpty(id)) ids.add(id);
                                }
                            }
                            // If a type appears twice, the later id set replaces the earlier one,
                            // but the key keeps its first position because LinkedHashMap order is
                            // unaffected by re-insertion.
                            map.put(kv[0], ids);
                        }
                    }

                    // Add the new filter into the appropriate bucket
                    if (StringUtils2.isNotEmpty(filterType)) {
                        // The tapped type reuses an existing bucket or adds a new one at the end
                        // of the order.
                        LinkedHashSet<String> idSet = map.get(filterType);
                        if (idSet == null) {
                            idSet = new LinkedHashSet<>();
                            map.put(filterType, idSet);
                        }
                        // The tapped ids may hold several tilde-separated ids; ids already present
                        // are ignored by the set.
                        if (StringUtils2.isNotEmpty(filterIds)) {
                            String[] rawIds = filterIds.split("~");
                            for (String id : rawIds) {
                                if (StringUtils2.isNotEmpty(id)) idSet.add(id);
                            }
                        }
                    }

                    // Re-serialize: "key:idA~idB|key2:idC"
                    StringBuilder out = new StringBuilder();
                    for (Map.Entry<String, LinkedHashSet<String>> e : map.entrySet()) {
                        LinkedHashSet<String> ids = e.getValue();
                        // Types whose id set ended up empty, such as color: with nothing after the
                        // colon, are left out of the output.
                        if (ids == null || ids.isEmpty()) continue;
                        if (out.length() > 0) out.append("|");
                        out.append(e.getKey()).append(":");
                        int i = 0;
                        for (String id : ids) {
                            // The counter puts a tilde before every id except the first.
                            if (i++ > 0) out.append("~");
                            out.append(id);
                        }
                    }

                    // Example: a current filter of brand:12~15|price:100 and a tap on type brand
                    // with ids 15~20 gives brand {12,15,20} and price {100}, so customFilter is
                    // brand:12~15~20|price:100.
                    String customFilter = out.toString();
                    String listType2 = activity.getString(R.string.list_type);
                    String listTypeValue = activity.getString(R.string.list_type_value);
                    String title = activity.getString(R.string.title);
                    String sort_by = activity.getString(R.string.sort_by);
                    String custom = activity.getString(R.string.custom);
                    // The new screen keeps the current list type, value, title and sort, marks
                    // itself as a visual filter with "1", and receives the merged filter; extra
                    // keys come from string resources.
                    Intent startIntent = new Intent(activity, ShopActivity.class);
                    startIntent.putExtra(listType2, activity.listType);
                    startIntent.putExtra(listTypeValue, activity.listTypeValue);
                    startIntent.putExtra("is_visual_filter", "1");
                    startIntent.putExtra(title, activity.listTitle);
                    startIntent.putExtra(sort_by, activity.sortBy);
                    startIntent.putExtra(custom, customFilter);
                    activity.startActivity(startIntent);
                }

                // Unit is returned whether or not anything was launched.
                return Unit.INSTANCE;
        }
    }

    public final int selector;
}
