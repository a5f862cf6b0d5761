/*
 * Runs over the adapter range start to end of an ImpressionRecyclerView and sends one batched
 * analytics event for rows that have newly become visible. The recycler's eventName picks the
 * branch: "widget_impression" gathers product rows (Items or RecoWidgetItem) into parallel lists,
 * "feature_impression" gathers WidgetItems, and any other name sends nothing. A row counts when
 * its view holder is bound, its root layout reports more than 80 percent visible and its
 * impression flag is still false. Each counted item is flagged, so a later run over the same range
 * skips it.
 */
package app.notification;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.ProductDetails2;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.videoCom.Meta;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;
import java.util.List;

public final class ImpressionSender implements Runnable {
    public final ImpressionRecyclerView recyclerView;
    /**
     * Adapter data in adapter-position order; index i must match adapter position i, because the
     * view holder is looked up by that same index.
     */
    public final List items;
    /**
     * Both bounds are inclusive, and indexes at or past the list size are skipped, so an end
     * beyond the data is harmless.
     */
    public final int start;
    public final int end;

    public ImpressionSender(ImpressionRecyclerView recyclerView, List items, int start, int end) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        List localList = this.items;
        if (localList == null) {
            return;
        }
        ImpressionRecyclerView recycler = this.recyclerView;
        String eventName = recycler.eventName;
        // A case-insensitive match picks the product branch; any other name falls to the feature
        // check below.
        boolean isWidget = eventName.equalsIgnoreCase("widget_impression");

        int last = this.end;
        int first = this.start;
        if (isWidget) {
            // Parallel lists: entry k of each describes the same counted item, so each item adds
            // exactly one entry to each list. The one exception is listSecPos, which gets an entry
            // only when sectionPosition is non-blank, so it is either empty or full length.
            ArrayList<String> outerIDs = new ArrayList<>();
            ArrayList<Integer> positions = new ArrayList<>();
            ArrayList<String> outerISs = new ArrayList<>();
            ArrayList<String> listMRP = new ArrayList<>();
            ArrayList<String> listEV = new ArrayList<>();
            ArrayList<String> listBV = new ArrayList<>();
            ArrayList<String> thirdPartyParamsListList = new ArrayList<>();
            ArrayList<String> listSecPos = new ArrayList<>();

            for (int i = first; i <= last; i++) {
                if (i >= localList.size()) {
                    continue;
                }
                // This returns null for positions without a bound holder, such as rows not laid
                // out; those items stay unflagged and can be counted by a later run.
                RecyclerView.ViewHolder viewByPosition = recycler.findViewHolderForAdapterPosition(i);
                if (viewByPosition == null) {
                    continue;
                }
                Object dataObj = localList.get(i);
                // Anything that is not Items is cast to RecoWidgetItem, so in this branch the list
                // may hold only these two types.
                boolean isSent = dataObj instanceof Items ? ((Items) dataObj).isImpressionSent() : ((RecoWidgetItem) dataObj).isImpressionSent();
                PercentVisibleLayout productItemRoot = (PercentVisibleLayout) viewByPosition.itemView.findViewById(R.id.product_list_item_root);
                // A row without the product_list_item_root layout counts as 0 percent and is never
                // reported.
                int visiblePercent = productItemRoot != null ? productItemRoot.visiblePercent() : 0;
                // The test is strictly more than 80: a row at exactly 80 percent is skipped, while
                // one at 81 is counted.
                if (visiblePercent <= 80 || isSent) {
                    continue;
                }
                if (dataObj instanceof Items) {
                    String itemID = ((Items) dataObj).getId();
                    String itemIS = ((Items) dataObj).getStockStatus();
                    String price = ((Items) dataObj).getDataPricing().getPrice();
                    String offerPrice = ((Items) dataObj).getDataPricing().getOfferPrice();
                    String dataOffprice1 = ((Items) dataObj).getDataPricing().getOfferPrice();
                    ((Items) dataObj).setImpressionSent(true);
                    outerIDs.add(itemID);
                    // Reported positions are 1-based, so adapter index 0 is sent as 1.
                    positions.add(i + 1);
                    // A null or blank stock status is reported as "1".
                    outerISs.add((itemIS == null || itemIS.trim().isEmpty()) ? "1" : itemIS);
                    listMRP.add(price);
                    listEV.add(offerPrice);
                    if (recycler.sectionPosition != null && !recycler.sectionPosition.trim().isEmpty()) {
                        listSecPos.add(recycler.sectionPosition);
                    }
                    if (dataOffprice1 != null && !dataOffprice1.trim().isEmpty()) {
                        listBV.add(dataOffprice1);
                    } else {
                        listBV.add(offerPrice);
                    }
                    // Missing third-party params become an empty string so that this list stays
                    // aligned with the IDs.
                    if (((Items) dataObj).getThirdPartyEventParams() != null) {
                        thirdPartyParamsListList.add(((Items) dataObj).getThirdPartyEventParams().toString());
                    } else {
                        thirdPartyParamsListList.add("");
                    }

                } else {
                    Meta meta = ((RecoWidgetItem) dataObj).getMeta();
                    String itemID = ((RecoWidgetItem) dataObj).getId();
                    String itemIS = ((RecoWidgetItem) dataObj).getStockStatus();
                    String itemMRP;
                    String itemEV;
                    String itemBV;
                    // With meta, MRP comes from meta's MRP, or from the item's price when that is
                    // null, and BV and EV take meta's offer price and our price. Without meta, EV
                    // and BV are both the item's offer price.
                    if (meta != null) {
                        if (meta.getMrp() != null) {
                            itemMRP = meta.getMrp();
                        } else {
                            itemMRP = ((RecoWidgetItem) dataObj).getPrice();
                        }
                        itemBV = meta.getOfferPrice();
                        itemEV = meta.getOurPrice();
                    } else {
                        itemMRP = ((RecoWidgetItem) dataObj).getPrice();
                        itemEV = ((RecoWidgetItem) dataObj).getOfferPrice();
                        itemBV = ((RecoWidgetItem) dataObj).getOfferPrice();
                    }
                    ((RecoWidgetItem) dataObj).setImpressionSent(true);
                    outerIDs.add(itemID);
                    positions.add(i + 1);
                    outerISs.add((itemIS == null || itemIS.trim().isEmpty()) ? "1" : itemIS);
                    listMRP.add(itemMRP);
                    listEV.add(itemEV);
                    listBV.add(itemBV);
                    if (((RecoWidgetItem) dataObj).getThirdPartyEventParams() != null) {
                        thirdPartyParamsListList.add(((RecoWidgetItem) dataObj).getThirdPartyEventParams().toString());
                    } else {
                        thirdPartyParamsListList.add("");
                    }

                }
            }
            // Nothing is sent when no row qualified; otherwise a single event carries the whole
            // batch with "scroll" as its trigger.
            if (!outerIDs.isEmpty()) {
                ProductDetails2 productDetails = AnalyticsTracker.newItemEventWithStringLists(recycler.screenName, recycler.sourceType, recycler.sectionName, outerIDs, positions, recycler.widgetTitle, recycler.widgetId, outerISs, listMRP, listEV, listBV, "scroll", recycler.tabName, 1, recycler.eventViewType, null, thirdPartyParamsListList);
                if (!listSecPos.isEmpty()) {
                    // Section positions are attached only when they were collected; otherwise the
                    // event keeps whatever the factory set.
                    productDetails.sectionPositions = listSecPos;
                }
                AnalyticsTracker.dispatchEvent(recycler.getContext(), productDetails, "widget_impression");
            }
        } else {
            String eventName1 = recycler.eventName;
            // Names other than the two impression events end the run without flagging or sending
            // anything.
            if (!eventName1.equalsIgnoreCase("feature_impression")) {
                return;
            }
            ArrayList<Integer> positions = new ArrayList<>();
            ArrayList<String> slots = new ArrayList<>();
            ArrayList<String> finalMetaIds = new ArrayList<>();
            ArrayList<String> itemTypes = new ArrayList<>();
            ArrayList<String> featureTypes = new ArrayList<>();

            for (int i = first; i <= last; i++) {
                if (i >= localList.size()) {
                    continue;
                }
                RecyclerView.ViewHolder viewByPosition = recycler.findViewHolderForAdapterPosition(i);
                if (viewByPosition == null) {
                    continue;
                }
                // In this branch every element must be a WidgetItems, and every bound row must
                // contain R.id.root as a PercentVisibleLayout, or the cast or the visibility read
                // throws.
                WidgetItems imageObj = (WidgetItems) localList.get(i);
                PercentVisibleLayout rootView = (PercentVisibleLayout) viewByPosition.itemView.findViewById(R.id.root);
                int visiblePercent = rootView.visiblePercent();
                if (visiblePercent <= 80 || imageObj.isImpressionSent()) {
                    continue;
                }
                // Story and thread rows report the item's ID with slot "default". Story takes its
                // item type and feature type separately, while thread uses the item type for both,
                // and an empty value becomes "default".
                if (recycler.widgetTag != null && recycler.widgetTag.equalsIgnoreCase("story")) {
                    finalMetaIds.add(imageObj.getId());
                    positions.add(i + 1);
                    slots.add("default");
                    if (imageObj.getItemType() != null && !imageObj.getItemType().trim().isEmpty()) {
                        itemTypes.add(imageObj.getItemType());
                    } else {
                        itemTypes.add("default");
                    }
                    if (imageObj.getFeatureType() != null && !imageObj.getFeatureType().isEmpty()) {
                        featureTypes.add(imageObj.getFeatureType());
                    } else {
                        featureTypes.add("default");
                    }
                    imageObj.setImpressionSent(true);
                } else if (recycler.widgetTag != null && recycler.widgetTag.equalsIgnoreCase("thread")) {
                    finalMetaIds.add(imageObj.getId());
                    positions.add(i + 1);
                    slots.add("default");
                    if (imageObj.getItemType() != null && !imageObj.getItemType().trim().isEmpty()) {
                        itemTypes.add(imageObj.getItemType());
                        featureTypes.add(imageObj.getItemType());
                    } else {
                        itemTypes.add("default");
                        featureTypes.add("default");
                    }
                    imageObj.setImpressionSent(true);
                } else {
                    // Any other tag, including none, reports the visibility ID and the item's own
                    // slot, with a null item type and the feature type "slot".
                    itemTypes.add(null);
                    featureTypes.add("slot");
                    imageObj.setImpressionSent(true);
                    positions.add(i + 1);
                    finalMetaIds.add(imageObj.getVisibilityId());
                    slots.add(imageObj.getSlot());

                }
            }
            if (!finalMetaIds.isEmpty()) {
                ProductDetails2 productDetails = AnalyticsTracker.newListingEvent(itemTypes, finalMetaIds, featureTypes, slots, positions, recycler.screenName, recycler.sourceType, recycler.sectionName, recycler.widgetId, null, 1, null, null);
                // The tab name is set on the event after it is built, since the factory call does
                // not take it.
                productDetails.tabName = recycler.tabName;
                AnalyticsTracker.dispatchEvent(recycler.getContext(), productDetails, "feature_impression");
            }
        }
    }
}
