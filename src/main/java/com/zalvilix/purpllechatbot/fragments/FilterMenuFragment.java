/*
 * Shows a filter sheet built from a parcelled list of ChatFilter, where each filter becomes a tab
 * plus a header row and its item rows in a RecyclerView, and reports the user's choices back to
 * its target fragment. loadFilters fills two parallel row lists: a collapsed one, where list
 * filters show two items and a "+ More" row, and a full one. It also records in each tab's TabData
 * where that filter's header sits in both lists. Tapping a tab scrolls the list to that header,
 * and when scrolling stops the tab of the first visible row is selected; tabChangeFromCode keeps a
 * scroll-driven tab change from scrolling the list again. Row actions arrive through onItemClicked
 * and collect removed, important and image messages, which submitSelection joins into strings for
 * the target fragment's onActivityResult.
 */
package com.zalvilix.purpllechatbot.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.adapter.FilterItemAdapter;
import com.zalvilix.purpllechatbot.activity.FilterSearchActivity;
import com.zalvilix.purpllechatbot.listener.FilterActionListener;
import com.zalvilix.purpllechatbot.model.filter.ChatFilter;
import com.zalvilix.purpllechatbot.model.filter.FilterData;
import com.zalvilix.purpllechatbot.model.filter.FilterItem;
import com.zalvilix.purpllechatbot.model.filter.TabData;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for tab changes, view clicks and adapter row actions, so all user input
 * lands in the methods below.
 */
public class FilterMenuFragment extends Fragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, FilterActionListener {

    /**
     * Rows shown while collapsed: headers, the first two items of each list filter, and "+ More"
     * rows (view type 5). It holds the same FilterItem objects as allFilterItems, so edits to an
     * item's data show in both.
     */
    private List<FilterItem> filterItems;
    /**
     * Every header (view type 1) and every item of every filter, with no "+ More" rows;
     * submitSelection reads selections from this list.
     */
    private List<FilterItem> allFilterItems;
    private Context context;
    private RecyclerView recyclerView;
    private TabLayout tabLayout;
    private LinearLayoutManagerWithSmoothScroller layoutManager;
    private Bundle arguments;
    private LayoutInflater inflater;
    /**
     * Set by selectTab just before a scroll-driven tab selection, so that updateTabColors
     * recolours without scrolling the list back; updateTabColors clears it again.
     */
    private boolean tabChangeFromCode;
    /**
     * True from a user tab pick until the list goes idle or is dragged; selectTab does nothing
     * while it is set.
     */
    private boolean scrollingToTab;
    private int selectedTabColor;
    private int unselectedTabColor;
    private FilterItemAdapter adapter;
    /**
     * True while the collapsed filterItems is on screen; the "+ More" click sets it false and
     * nothing here sets it back.
     */
    private boolean showFilterItems = true;
    /**
     * sentMessages of picked button rows, toggled in onItemClicked.
     */
    private List<String> importantMessages = new ArrayList<>();
    /**
     * sentMessages of entries taken out with the remove icon.
     */
    private List<String> removedMessages = new ArrayList<>();
    /**
     * sentMessages of picked image buttons; they go out in the removed-items extra together with
     * removedMessages.
     */
    private List<String> selectedImageMessages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_menu, container, false);
        // Stored before loadFilters because addTab inflates tab views with it, and initViews must
        // run first because loadFilters fills tabLayout and recyclerView.
        this.inflater = inflater;
        initViews(view);
        loadFilters();
        setupScrollListener();
        return view;
    }

    private void loadFilters() {
        // arguments is captured in onCreate and must hold the filter list; a missing or empty list
        // leaves both row lists empty but still installs the adapter.
        ArrayList<ChatFilter> chatFilters = arguments.getParcelableArrayList(getString(R.string.filter_list_key));
        filterItems = new ArrayList<>();
        allFilterItems = new ArrayList<>();
        if (chatFilters != null && !chatFilters.isEmpty()) {
            // itemCount and filterViewType carry the previous filter's values into the next pass,
            // where they decide whether that filter needs a "+ More" row.
            int itemCount = 0;
            int filterViewType = 0;
            // selPosition is the tab index of the filter being built; the two tab indexes are
            // where the next header will land in filterItems and allFilterItems.
            int selPosition = 0;
            int tabIndexWithoutMore = 0;
            int tabIndexWithMore = 0;

            for (ChatFilter filter : chatFilters) {
                // Adding + More to the end of previous items once new item starts
                if (filterViewType == 2 && itemCount > 2) {
                    // selPosition was already incremented, so selPosition - 1 is the tab of the
                    // list filter that just ended.
                    filterItems.add(moreRow(selPosition - 1));
                    tabIndexWithMore = tabIndexWithMore + 1;
                }

                // Creating tabs
                TabData tabData = filter.getTabData();
                // Example: a list filter A with 5 items followed by B puts A's header at 0 in both
                // lists. After A, the with-more index is 1 + 2 shown items + 1 "+ More" row = 4,
                // and the without-more index is 1 + 5 = 6, so B's header sits at 4 when collapsed
                // and 6 when full.
                tabData.setIndexWithMore(tabIndexWithMore);
                tabData.setIndexWithoutMore(tabIndexWithoutMore);
                addTab(tabData);

                // Adding header
                FilterData filterData = filter.getFilterData();
                // Maps the filter's view type string to the adapter row type used for its items.
                switch (filterData.getViewType()) {
                    case "list":
                        filterViewType = 2;
                        break;

                    case "buttons":
                        filterViewType = 3;
                        break;

                    case "image_button":
                        filterViewType = 4;
                        break;
                }

                FilterItem filterItem = new FilterItem();
                filterItem.setFilterViewType(1);
                filterItem.setItemTitle(filterData.getFilterHeader());
                filterItem.setSubTitle(filterData.getFilterSubTitle());
                // The header carries its tab index so the scroll listener can map it back to its
                // tab.
                filterItem.setSelectedPosition(selPosition);
                filterItems.add(filterItem);
                allFilterItems.add(filterItem);
                tabIndexWithMore = tabIndexWithMore + 1;
                tabIndexWithoutMore = tabIndexWithoutMore + 1;

                // Adding individual filter items; list filters show only the first two until "+ More"
                itemCount = filterData.getFilterItems().size();
                for (int i = 0; i < itemCount; i++) {
                    // Every item takes a place in the full list, whether or not it is shown
                    // collapsed.
                    tabIndexWithoutMore = tabIndexWithoutMore + 1;
                    FilterItem item = filterData.getFilterItems().get(i);
                    item.setFilterViewType(filterViewType);
                    item.setSelectedPosition(selPosition);
                    // Gives the item its own ArrayList, which the remove-icon and image handlers
                    // later shrink in place.
                    List<ButtonData> buttonDataList = new ArrayList<>(item.getData());
                    item.setData(buttonDataList);
                    // Non-list filters keep all their items in the collapsed list.
                    if (filterViewType != 2 || i < 2) {
                        tabIndexWithMore = tabIndexWithMore + 1;
                        filterItems.add(item);
                    }
                    allFilterItems.add(item);
                }

                selPosition++;
            }

            // Adding + More after the last filter's items when it is a long list
            if (filterViewType == 2 && itemCount > 2) {
                filterItems.add(moreRow(selPosition - 1));
            }

        }

        // The adapter starts on the collapsed list.
        setupAdapter();

    }

    /** The "+ More" row that opens the rest of a list filter, for the filter at the given tab. */
    private static FilterItem moreRow(int tabIndex) {
        FilterItem items = new FilterItem();
        items.setItemTitle("+ More");
        items.setFilterViewType(5);
        // With this tab index, a "+ More" row at the top of the list still selects its filter's
        // tab.
        items.setSelectedPosition(tabIndex);
        return items;
    }

    private void setupAdapter() {
        // Passing this as the FilterActionListener routes every row action to onItemClicked.
        adapter = new FilterItemAdapter(context, filterItems, this);
        recyclerView.setAdapter(adapter);
    }

    private void addTab(TabData tabData) {
        View customView = inflater.inflate(R.layout.tab_item_layout, null);
        TabLayout.Tab tab = tabLayout.newTab();
        TextView tabIcon = (TextView) customView.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) customView.findViewById(R.id.tab_text);
        // The tab icon text is parsed as HTML.
        tabIcon.setText(Html.fromHtml(tabData.getTabIcon()));
        tabTitle.setText(tabData.getTabTitle());
        tab.setCustomView(customView);
        // The TabData tag gives updateTabColors the header positions to scroll to.
        tab.setTag(tabData);
        tabLayout.addTab(tab);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for initViews, the adapter and the intents, all of which run after attach.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read once here; loadFilters takes the filter list from it.
        arguments = getArguments();
        super.onCreate(savedInstanceState);
    }

    private void initViews(View view) {
        selectedTabColor = ContextCompat.getColor(context, R.color.dark_pink);
        unselectedTabColor = ContextCompat.getColor(context, R.color.light_gray_color);
        recyclerView = (RecyclerView) view.findViewById(R.id.filter_recycler);
        tabLayout = (TabLayout) view.findViewById(R.id.filter_tabs);
        layoutManager = new LinearLayoutManagerWithSmoothScroller(context);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.filter_root);
        // A tap on the root layout outside the controls reaches onClick's else branch, which
        // closes the sheet without submitting.
        rootLayout.setOnClickListener(this);
        tabLayout.setOnTabSelectedListener(this);
        recyclerView.setHasFixedSize(true);
        TextView applyButton = (TextView) view.findViewById(R.id.apply_button);
        applyButton.setOnClickListener(this);
        RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.filter_bottom_layout);
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        bottomLayout.startAnimation(slideUp);
        bottomLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // The apply button submits; the only other registered view, the root layout, just pops the
        // fragment.
        if (view.getId() == R.id.apply_button) {
            submitSelection();
        } else {
            getFragmentManager().popBackStack();

        }
    }

    // sends the selected values to main fragment
    private void submitSelection() {

        // getting hidden options
        StringBuilder removedMsgBuilder = new StringBuilder();

        // Joins removed messages with commas, then drops the trailing comma.
        if (!removedMessages.isEmpty()) {
            for (String msg : removedMessages) {
                removedMsgBuilder.append(msg).append(",");
            }
            removedMsgBuilder.deleteCharAt(removedMsgBuilder.length() - 1);
        }

        // Image picks form a second group after "$" when a first group exists: removed [a, b] with
        // images [x] gives "a,b$x", and images alone give "x".
        if (!selectedImageMessages.isEmpty()) {
            if (!removedMsgBuilder.toString().isEmpty()) {
                removedMsgBuilder.append("$");
            }
            for (String msg : selectedImageMessages) {
                removedMsgBuilder.append(msg).append(",");
            }
            removedMsgBuilder.deleteCharAt(removedMsgBuilder.length() - 1);
        }

        // Each extra is null rather than empty when there is nothing to send.
        String removedMessagesText = null;
        if (!removedMsgBuilder.toString().isEmpty()) {
            removedMessagesText = removedMsgBuilder.toString();
        }


        String importantMessagesText = null;
        // Joined the same way, e.g. [m, n] gives "m,n".
        if (!importantMessages.isEmpty()) {
            // getting the important items
            StringBuilder importantMsgBuilder = new StringBuilder();

            if (!importantMessages.isEmpty()) {
                for (String msg : importantMessages) {
                    importantMsgBuilder.append(msg).append(",");
                }
                importantMsgBuilder.deleteCharAt(importantMsgBuilder.length() - 1);
            }

            importantMessagesText = importantMsgBuilder.toString();
        }

        // getting the selected items
        StringBuilder selMessageBuilder = new StringBuilder();

        // Only list-type rows (type 2) contribute. Each row's selected items are comma-joined and
        // rows are separated by "$", so selections [p, q] and [r] give "p,q$r"; rows with no
        // selection add nothing.
        for (FilterItem item : allFilterItems) {

            if (item.getFilterViewType() == 2) {
                List<ButtonData> list = item.getSelectedItems();
                if (!list.isEmpty()) {
                    if (!selMessageBuilder.toString().isEmpty()) {
                        selMessageBuilder.append("$");
                    }
                    for (ButtonData data : list) {
                        selMessageBuilder.append(data.getSentMessage()).append(",");
                    }
                    selMessageBuilder.deleteCharAt(selMessageBuilder.length() - 1);
                }
            }

        }

        String selectedItemsText = null;
        if (!selMessageBuilder.toString().isEmpty()) {
            selectedItemsText = selMessageBuilder.toString();
        }

        // The Intent only carries the extras. It is handed straight to the target fragment's
        // onActivityResult with the target request code, so a target fragment must be set before
        // apply is pressed.
        Intent intent = new Intent(context, MainChatFragment.class);
        intent.putExtra(getString(R.string.selected_items_filter_key), selectedItemsText);
        intent.putExtra(getString(R.string.removed_items_filter_key), removedMessagesText);
        intent.putExtra(getString(R.string.important_items_filter_key), importantMessagesText);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onItemClicked(View view, int position, Object obj) {
        // How position and obj are read depends on which view was clicked.
        int viewId = view.getId();
        if (viewId == R.id.filter_list_layout) {
            openFilterSearch((FilterItem) obj);
        } else if (viewId == R.id.filter_button_item) {
            // The tag decides how a button pick combines. False clears earlier picks, so the
            // button replaces the selection; true adds to it; clicking a picked message again
            // removes it. Example: [a], then b with false gives [b], then c with true gives [b,
            // c].
            boolean isImp = (boolean) view.getTag();
            String sentMessage = (String) obj;
            if (importantMessages.contains(sentMessage)) {
                importantMessages.remove(sentMessage);
            } else {
                if (!isImp) {
                    importantMessages.clear();
                }
                importantMessages.add(sentMessage);
            }
        } else if (viewId == R.id.remove_icon) {
            // Here obj is the row's FilterItem and position is the index of the entry inside its
            // data.
            FilterItem filterItem = (FilterItem) obj;
            String filterName = filterItem.getItemTitle();
            removedMessages.add(filterItem.getData().get(position).getSentMessage());
            int idx = filterItems.indexOf(filterItem);
            int totalIdx = allFilterItems.indexOf(filterItem);
            FilterItem item = filterItems.get(idx);
            List<ButtonData> data = item.getData();
            data.remove(position);
            // Once the last entry is gone, the row and the row before it, taken to be its header,
            // leave both lists, and one tab is removed.
            if (data.isEmpty()) {
                // removes the emptied item together with its header and its tab
                filterItems.remove(idx);
                filterItems.remove(idx-1);
                allFilterItems.remove(totalIdx);
                allFilterItems.remove(totalIdx-1);
                int tabCount = tabLayout.getTabCount();
                // The "Your Inputs" tab sits at index 1. With three tabs, tab 2 first takes tab
                // 1's TabData, whose header positions now hold the following filter's header,
                // because the two removed rows shift the later rows up.
                if (filterName.equalsIgnoreCase("Your Inputs")) {
                    if (tabCount == 3) {
                        tabLayout.getTabAt(2).setTag(tabLayout.getTabAt(1).getTag());
                    }
                    tabLayout.removeTabAt(1);
                } else {
                    // Any other emptied filter drops the last tab.
                    tabLayout.removeTabAt(tabCount - 1);
                }
            }
            // Refreshes whichever list is currently shown.
            if (showFilterItems) {
                adapter.updateItems(filterItems);
            } else {
                adapter.updateItems(allFilterItems);
            }
        } else if (viewId == R.id.more_text) {
            // Switches to the full list for the rest of the sheet's life.
            showFilterItems = false;
            adapter.updateItems(allFilterItems);
        } else if (view.getId() == R.id.image_root_layout) {
            // obj is the picked ButtonData. It is recorded and then removed from the data of the
            // last row in each list, which this code takes to hold the image buttons.
            ButtonData data = (ButtonData) obj;
            selectedImageMessages.add(data.getSentMessage());
            filterItems.get(filterItems.size() - 1).getData().remove(data);
            allFilterItems.get(allFilterItems.size() - 1).getData().remove(data);
            if (showFilterItems) {
                adapter.updateItems(filterItems);
            } else {
                adapter.updateItems(allFilterItems);
            }
        }
    }

    private void openFilterSearch(FilterItem filterItem) {
        Intent intent = new Intent(context, FilterSearchActivity.class);
        intent.putExtra(getString(R.string.filter_item_key), filterItem);
        // Request code 121 is matched in onActivityResult.
        startActivityForResult(intent, 121);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 121 && resultCode == Activity.RESULT_OK && data != null) {
            // The edited item is read back from the Intent and located with indexOf, which relies
            // on FilterItem's equals. It replaces the entry in the full list, and in the collapsed
            // list only while that list is shown.
            FilterItem filterItem = data.getParcelableExtra(getString(R.string.filter_item_key));
            int totalIdx = allFilterItems.indexOf(filterItem);
            allFilterItems.set(totalIdx, filterItem);
            if (showFilterItems) {
                int idx = filterItems.indexOf(filterItem);
                filterItems.set(idx, filterItem);
                adapter.updateItems(filterItems);
            } else {
                adapter.updateItems(allFilterItems);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabColors(tab);
    }

    /**
     * Nothing is needed here because updateTabColors recolours every tab.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab scrolls back to its header as well.
        updateTabColors(tab);
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The tab follows the list only once scrolling stops or the user drags, not while
                // it settles; either state also ends a tab-driven scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollingToTab = false;
                    int firstCompletelyVisibleItemPosition;
                    // At the top of the list row 0 counts even when partly hidden; elsewhere the
                    // first fully visible row is used, so a header half scrolled off does not keep
                    // its tab.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    } else {
                        firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    }

                    int position;
                    if (showFilterItems) {
                        // A row's selectedPosition is its filter's tab index, taken from the list
                        // on screen.
                        position = filterItems.get(firstCompletelyVisibleItemPosition).getSelectedPosition();
                    } else {
                        position = allFilterItems.get(firstCompletelyVisibleItemPosition).getSelectedPosition();
                    }

                    if (tabLayout.getSelectedTabPosition() != position) {
                        // After the "Your Inputs" tab is removed, the last filter's rows still
                        // carry index 2 while only tabs 0 and 1 remain, so 2 maps to tab 1.
                        if (position == 2 && tabLayout.getTabCount() == 2) {
                            position = position - 1;
                        }
                        selectTab(position);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    private void selectTab(int index) {
        if (!scrollingToTab) {
            // Marks this selection as scroll-driven so updateTabColors leaves the list where it
            // is.
            tabChangeFromCode = true;
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            tab.select();
        }
    }

    private void updateTabColors(TabLayout.Tab tab) {
        TabData tabData = (TabData) tab.getTag();
        int curSelectedIdx = tabLayout.getSelectedTabPosition();

        // Recolours every tab here because onTabUnselected does nothing.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = tabLayout.getTabAt(i).getCustomView();
            TextView tabIcon = (TextView) view.findViewById(R.id.tab_icon);
            TextView tabTitle = (TextView) view.findViewById(R.id.tab_text);
            if (curSelectedIdx == i) {
                tabIcon.setTextColor(selectedTabColor);
                tabTitle.setTextColor(selectedTabColor);
            } else {
                tabIcon.setTextColor(unselectedTabColor);
                tabTitle.setTextColor(unselectedTabColor);
            }
        }

        // only scroll the list when the tab was picked by the user, not by the scroll listener
        if (!tabChangeFromCode) {
            // scrollingToTab stays set until the scroll listener sees idle or drag. The scroll
            // target is the header index in the list on screen: indexWithMore when collapsed,
            // indexWithoutMore when full.
            scrollingToTab = true;
            tabChangeFromCode = false;
            if (tabData != null) {
                if (showFilterItems) {
                    recyclerView.smoothScrollToPosition(tabData.getIndexWithMore());
                } else {
                    recyclerView.smoothScrollToPosition(tabData.getIndexWithoutMore());
                }
            }
        } else {
            tabChangeFromCode = false;
        }
    }

}
