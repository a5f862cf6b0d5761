/*
 * A RecyclerView that carries impression-tracking labels, such as screen, section, widget and tab
 * names, along with an items list. Each index in items lines up with an adapter position. One of
 * the two setters fills the labels and items. Each setter adds a single ImpressionScrollListener
 * bound to this view the first time either is called, guarded by listenerAttached. sendImpressions
 * reads the visible position range from the layout manager and posts an ImpressionSender with this
 * view, items and that range to the main looper.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.videoCom.Item;

import app.notification.ImpressionScrollListener;
import app.notification.ImpressionSender;

import java.util.ArrayList;
import java.util.List;

import app.ui.InnerProductAdapter;
import app.ui.VideoRecoAdapter;

public class ImpressionRecyclerView<T> extends RecyclerView {
    /**
     * Either the adapter's own list or a separate list built by setImpressionParamss. That built
     * list is a snapshot, so later adapter changes do not show up in it.
     */
    public List<T> items;
    public String screenName;
    public String sectionName;
    public String widgetTitle;
    public String widgetId;
    public String tabName;
    public String eventViewType;
    public String sectionPosition;
    /**
     * Shared by both setters, so calling them repeatedly or mixing them never adds a second scroll
     * listener.
     */
    public boolean listenerAttached;
    /**
     * Stays "default" until one of the setters replaces it.
     */
    public String sourceType = "default";

    public ImpressionRecyclerView(Context context) {
        super(context);
    }

    public ImpressionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImpressionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Changed only by setImpressionParamss. setImpressionParams leaves this field and widgetTag at
     * their previous values, just as setImpressionParamss leaves widgetTitle, widgetId and
     * sectionPosition untouched.
     */
    public String eventName = "widget_impression";
    public String widgetTag = "";

    public void setImpressionParams(String screenName, String sourceType, String sectionName, String widgetTitle,
                                    String widgetId, String tabName, String sectionPosition) {
        this.screenName = screenName;
        this.sourceType = sourceType;
        this.sectionName = sectionName;
        this.widgetTitle = widgetTitle;
        this.widgetId = widgetId;
        // The adapter must be a InnerProductAdapter. items then refers to the adapter's own
        // list.
        this.items = ((InnerProductAdapter) getAdapter()).items;
        this.tabName = tabName;
        this.sectionPosition = sectionPosition;
        if (!listenerAttached) {
            listenerAttached = true;
            addOnScrollListener(new ImpressionScrollListener(this));
        }
    }

    public void setImpressionParamss(String screenName, String eventName, String widgetTag, String sectionName, String sourceType, String tabName) {
        this.screenName = screenName;
        this.sourceType = sourceType;
        List items2 = new ArrayList<WidgetItems>();
        items = (List<T>) items2;
        // The adapter must be a VideoRecoAdapter at this point. Only the meta fields (target
        // entity id, target entity type and feature type) are copied into each WidgetItems.
        for (Item products : ((VideoRecoAdapter<Item>) getAdapter()).items) {
            // Entries that are null or have null meta get an empty placeholder, marked as sent so
            // it is never reported, so every entry keeps the index of its adapter position.
            if (products != null && products.getMeta() != null) {
                WidgetItems widgetItems = new WidgetItems();
                widgetItems.setId(products.getMeta().getTargetEntityId());
                widgetItems.setItemType(products.getMeta().getTargetEntityType());
                widgetItems.setFeatureType(products.getMeta().getFeatureType());
                items2.add(widgetItems);
            } else {
                WidgetItems placeholder = new WidgetItems();
                placeholder.setImpressionSent(true);
                items2.add(placeholder);
            }
        }
        this.eventName = eventName;
        this.widgetTag = widgetTag;
        this.sectionName = sectionName;
        this.tabName = tabName;
        if (!listenerAttached) {
            listenerAttached = true;
            addOnScrollListener(new ImpressionScrollListener(this));
        }
    }


    public void setEventViewType(String eventViewType) {
        this.eventViewType = eventViewType;
    }


    public final void sendImpressions(boolean delay) {
        int firstVisibleItem;
        int lastVisibleItem;
        if (this.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        } else {
            GridLayoutManager layoutManager = (GridLayoutManager) this.getLayoutManager();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }

        // Both positions are -1 (RecyclerView.NO_POSITION) when nothing is laid out, for example
        // with an empty adapter, and in that case no sender is posted.
        if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new ImpressionSender(this, items, firstVisibleItem, lastVisibleItem),
                    delay ? 0 : 500);
        }

    }
}
