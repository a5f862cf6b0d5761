/*
 * Shows an alphabetised, searchable list of brands fetched from the "brands" API, and opens a
 * product listing for the brand the user taps. onResume requests the data while none has loaded.
 * onResponse sorts the brands, inserts one-letter section headers into filteredNames, records each
 * name's position in brands in brandIndexMap, and installs a BrandsAdapter and the search box. The
 * adapter draws filteredNames, which is the fragment's own list, and its filterBrands rewrites
 * that list from a copy taken at construction, so search text, visible rows and onItemClick
 * positions all go through one shared list. Failures show a retryable error view or a toast.
 */
package com.zalvilix.purplle.support;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.model.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.BrandsOverlayActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.bean.model.brands.BrandDetails;
import com.zalvilix.purplle.bean.model.brands.BrandResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own list click listener, search query listener, API callback and retry
 * listener, so each of these callbacks works on the same fields.
 */
public class BrandsFragment extends Fragment
        implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener,
        ApiCallback<String>, RetryListener {
    public Map<String, String> pageParams = new HashMap<>();
    private ListView brandsList;
    /**
     * Brands sorted by name, ignoring case. The values in brandIndexMap are indexes into this
     * list, not into filteredNames.
     */
    private List<BrandDetails> brands;
    private BrandsAdapter adapter;
    /**
     * Maps each displayed brand name to its index in brands. When two brands yield the same name,
     * the later index overwrites the earlier one.
     */
    private HashMap<String, Integer> brandIndexMap;
    /**
     * Rows currently shown: single uppercase letters are section headers and longer strings are
     * brand names. The adapter reads and rewrites this same list in place, so it changes whenever
     * the search text changes.
     */
    private ArrayList<String> filteredNames;
    /**
     * Stays null until onCreateView runs, and setUserVisibleHint relies on that to skip tracking
     * before then.
     */
    private Context context;
    private Typeface headerTypeface;
    private Typeface brandTypeface;
    private SearchView searchView;
    private MaterialProgressBar progressBar;
    /**
     * Null until a response carrying brands arrives. onResume uses it as the loaded flag, so a
     * failed or pending load is retried on each resume and a finished one is not.
     */
    private BrandDetails[] brandArray;
    private LinearLayout networkErrorContainer;
    /**
     * Read from the fragment arguments. When true, the search box is hidden, the keyboard is
     * dismissed after loading, and row 0 gets an All/Filtered heading.
     */
    private boolean fromSearch;
    private TextView noItemsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them fromSearch keeps its default of false.
        Bundle args = getArguments();
        if (args != null) {
            fromSearch = args.getBoolean(getString(R.string.is_from_search));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.brans_fragment, container, false);
        // Holds the application context rather than the activity, which is why the activities
        // started from this fragment carry FLAG_ACTIVITY_NEW_TASK.
        context = getActivity().getApplicationContext();
        bindViews(rootView);
        headerTypeface = FontUtils.getHeadingTypeface(context);
        brandTypeface = FontUtils.getTextTypeface(context);
        // adapter is non-null only after brands have loaded, so a view created again later
        // rebuilds the list and search box from the kept filteredNames without a new request.
        if (adapter != null) {
            adapter = new BrandsAdapter(context, filteredNames);
            brandsList.setAdapter(adapter);
            setupSearch();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // context is null before onCreateView, so a visibility hint that arrives that early is not
        // tracked.
        if (isVisibleToUser && context != null) {
            AnalyticsTracker.track(context,
                    "PAGE_SCREEN_VIEW", AnalyticsTracker.createPageEvent("BRANDS", null, null), "SHOP");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (brandArray == null) {
            loadBrands();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchView is null only before onCreateView has bound it; otherwise the query is emptied
        // and the focus dropped on every pause.
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
    }

    private void loadBrands() {
        // With a connection, the spinner replaces the list and error view until onResponse or
        // onError runs. Without one, the error view is shown with this fragment as the retry
        // listener, so onRetry can call back here.
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            brandsList.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);

            // The tag "brands" comes back as apiName to onResponse, onError and onRetry, which
            // switch on it.
            ApiClient.request(context, null, "brands", this);
        } else {
            brandsList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "brands", this);
        }
    }

    private void bindViews(View rootView) {
        brandsList = (ListView) rootView.findViewById(R.id.list);
        searchView = (SearchView) rootView.findViewById(R.id.search);
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progressBar);
        networkErrorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);
        noItemsText = (TextView) rootView.findViewById(R.id.no_items_found);
        noItemsText.setText("( No brands found )");
        noItemsText.setVisibility(View.GONE);
        brandsList.setOnItemClickListener(this);
        brandsList.setTextFilterEnabled(true);
    }

    private void setupSearch() {
        if (getActivity() != null) {
            SearchManager searchManager = (SearchManager) getActivity()
                    .getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(true);
            // Expanding the action view opens the search field at once, and clearFocus right after
            // removes the focus that expansion gives it.
            searchView.onActionViewExpanded();
            searchView.clearFocus();

            // The platform's search text field and search plate are found by resource name at run
            // time. The plate is made transparent only when the lookup finds it.
            int searchEditId = searchView.getContext().getResources()
                    .getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) searchView.findViewById(searchEditId);

            textView.setTypeface(brandTypeface);

            int searchPlateId = searchView.getContext().getResources().getIdentifier(
                    "android:id/search_plate", null, null);
            View searchPlate = searchView.findViewById(searchPlateId);
            if (searchPlate != null) {
                searchPlate.setBackgroundColor(0x00000000);
            }
            // The span covers the whole hint so the hint uses the text typeface.
            SpannableString spannable = new SpannableString(getString(R.string.search_brands_hint));
            spannable.setSpan(new PurplleTypefaceSpan(FontUtils.getTextTypeface(
                    getContext())), 0, spannable.length(), 0);
            searchView.setQueryHint(spannable);

            searchView.setBackgroundColor(
                    getActivity().getResources().getColor(R.color.white));
            searchView.setVisibility(View.VISIBLE);

            // When opened from search the box is hidden, but the query listener is still attached
            // below.
            if (fromSearch) {
                searchView.setVisibility(View.GONE);
            }

            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes filteredNames, which already reflects any active filter.
        if (NetworkUtils.isConnected(context)) {
            // not for alphabetical brand names
            if (filteredNames.get(i).length() != 1) {
                // need to fetch actual values from mapped hashmap
                int actualPosition = brandIndexMap.get(filteredNames.get(i));
                // Example: with rows ["L", "Lakme", "Lotus"] and i = 2, "Lotus" is looked up in
                // brandIndexMap. That picks the BrandDetails whose id is logged here and whose
                // slug and id go into the listing intent below.
                AnalyticsEvent event = AnalyticsTracker.createClickEvent(
                        null,
                        null,
                        null,
                        "BRANDS",
                        null,
                        null,
                        "list_item_click",
                        brands.get(actualPosition).getId(),
                        null, null);
                AnalyticsTracker.track(context, "CLICK_STREAM",
                        event, "SHOP");

                // The listing screen receives the row text as its title, the brand list type, and
                // the brand's slug and id. The new-task flag is needed because context is the
                // application context.
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra(context.getString(R.string.title), filteredNames.get(i));
                intent.putExtra(context.getString(R.string.list_type),
                        context.getString(R.string.brand));
                intent.putExtra(context.getString(R.string.list_type_value),
                        brands.get(actualPosition).getSlug());
                intent.putExtra(context.getString(R.string.type_id),
                        brands.get(actualPosition).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context.getApplicationContext(),
                    context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response, String apiName) {
        // Responses that arrive after the fragment is detached are dropped, because getString and
        // the views below need an attached fragment.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);

            JSONObject responseObject = (JSONObject) response;
            if (responseObject != null) {
                Gson gson = new Gson();
                BrandResponse brandResponse
                        = gson.fromJson(responseObject.toString(), BrandResponse.class);
                // A null body, a failed parse and a missing brands array all lead to the same
                // retryable error view.
                if (brandResponse != null && brandResponse.getBrands() != null) {
                    brandArray = brandResponse.getBrands();

                    brandsList.setVisibility(View.VISIBLE);

                    brands = new ArrayList<>();
                    brands.addAll(Arrays.asList(brandArray));
                    Collections.sort(brands, new BrandNameComparator());

                    ArrayList<String> rawNames = new ArrayList<>();
                    filteredNames = new ArrayList<>();
                    Collections.sort(brands, new BrandNameComparator());
                    // Each display name is the value org.a.a.a.d_2.a returns for the brand's name,
                    // added in the order of brands, so an index into rawNames is also an index
                    // into brands.
                    for (BrandDetails details : brands) {
                        rawNames.add(org.a.a.a.d_2.a(details.getName()));
                    }
                    brandIndexMap = new HashMap<>();
                    // firstLetter starts empty so the first name always opens a section. A header
                    // is added whenever a name's first character differs, ignoring case, from the
                    // previous one, so each name must be non-empty. Example: Lakme, lotus,
                    // Maybelline give ["L", "Lakme", "lotus", "M", "Maybelline"], with Lakme→0,
                    // lotus→1 and Maybelline→2 in brandIndexMap.
                    String firstLetter = "";
                    filteredNames = new ArrayList<>();
                    for (int index = 0; index < rawNames.size(); index++) {
                        if (!firstLetter.equalsIgnoreCase(
                                String.valueOf(rawNames.get(index).charAt(0)))) {
                            firstLetter = String.valueOf(rawNames.get(index).charAt(0));
                            filteredNames.add(firstLetter.toUpperCase());
                        }
                        filteredNames.add(rawNames.get(index));
                        brandIndexMap.put(rawNames.get(index), index);
                    }
                    // The adapter copies filteredNames as its unfiltered source before any search
                    // has narrowed the list.
                    adapter = new BrandsAdapter(context, filteredNames);
                    brandsList.setAdapter(adapter);
                    // setupSearch runs only after the adapter exists, because the query callbacks
                    // call into it.
                    setupSearch();

                    if (fromSearch) {
                        KeyboardUtils.hideKeyboard(context,
                                getActivity().getCurrentFocus());
                    }

                    // The overlay preference defaults to true when the key is unset, so the
                    // overlay starts after each successful load until the key holds false.
                    boolean isFirstSession = AppPreferences.getInstance(context.getApplicationContext())
                            .preferences.getBoolean(PrefKeys.SHOW_BRANDS_OVERLAY, true);
                    if (isFirstSession) {
                        Intent intent = new Intent(getActivity(),
                                BrandsOverlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                } else {
                    NetworkErrorHelper.showErrorView(getContext(), networkErrorContainer,
                            getString(R.string.something_went_wrong), "brands", this);
                }
            } else {
                NetworkErrorHelper.showErrorView(getContext(), networkErrorContainer,
                        getString(R.string.something_went_wrong), "brands", this);
            }
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode, String apiName) {
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);

        // Only the "brands" tag is handled; errors for any other apiName are ignored.
        switch (apiName) {
            case "brands":
                // A 406 starts a new request at once through onRetry instead of showing any
                // message.
                if (errorCode == 406) {
                    onRetry(apiName);
                } else if (NetworkErrorHelper.shouldShowErrorView(errorCode)) {
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                            errorMsg, apiName, this);
                } else {
                    // Errors that don't call for the error view show a toast only when the message
                    // has non-blank text.
                    if (errorMsg != null && !errorMsg.trim().isEmpty()) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onRetry(String apiName) {
        // Retries only while attached; apiName values other than "brands" are ignored.
        if (isAdded()) {
            switch (apiName) {
                case "brands":
                    loadBrands();
                    break;
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        adapter.filterBrands(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Before the first response there is no adapter, so typing does nothing.
        if (adapter != null) {
            adapter.filterBrands(s);
        }
        return true;
    }

    /**
     * Orders by name, ignoring case. For example, "lotus" sorts between "Lakme" and "Maybelline".
     */
    private class BrandNameComparator implements Comparator<BrandDetails> {

        @Override
        public int compare(BrandDetails lhs, BrandDetails rhs) {
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    }

    /**
     * Renders filteredNames and supplies section data for the list's section index. sectionLabels
     * holds the distinct uppercase first letters, sectionStarts maps each letter to its first
     * position, and sectionIndexes maps each position to its label's index. All three are computed
     * once from the names given at construction; filterBrands does not recompute them.
     */
    private class BrandsAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * A private copy of the names at construction; filterBrands refills filteredNames from it.
         */
        ArrayList<String> brandNames;
        ArrayList<Integer> sectionIndexes;
        HashMap<String, Integer> sectionStarts;
        String[] sectionLabels;
        Context context;
        private final int whiteColor, silverColor;
        private final int itemBackground;
        /**
         * True while a non-empty query narrows the list; getView uses it to choose the heading
         * text.
         */
        private boolean filtering;

        BrandsAdapter(Context context, ArrayList<String> brandNames) {
            this.context = context;
            this.brandNames = new ArrayList<>();
            this.brandNames.addAll(brandNames);
            this.whiteColor = context.getResources().getColor(R.color.white);
            this.silverColor = context.getResources().getColor(R.color.silver);
            // Resolves the theme's selectable-item background to a resource id for brand rows, or
            // 0 if the theme has none. The TypedArray is recycled once the id is read.
            TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            itemBackground = a.getResourceId(0, 0);
            a.recycle();

            sectionIndexes = new ArrayList<>();
            sectionStarts = new HashMap<>();
            int totalCount = this.brandNames.size();

            // get sections with starting index
            for (int index = totalCount - 1; index >= 0; index--) {
                // Walking backwards means the last put for each letter stores its lowest index.
                // Example: ["L", "Lakme", "M"] gives L→0 and M→2.
                String name = this.brandNames.get(index);
                sectionStarts.put(name.substring(0, 1).toUpperCase(), index);
            }

            // The keys come from a HashMap, which has no fixed order, so they are sorted below.
            Iterator iterator = sectionStarts.keySet().iterator();
            ArrayList<String> labels = new ArrayList<>();
            while (iterator.hasNext()) {
                labels.add((String) iterator.next());
            }

            // sort the sections in ascending order
            Collections.sort(labels);

            sectionLabels = new String[labels.size()];
            labels.toArray(sectionLabels);

            // Example: ["L", "Lakme", "M"] with labels [L, M] gives sectionIndexes [0, 0, 1].
            // Empty names fall back to section 0.
            for (int index = 0; index < totalCount; index++) {
                String name = this.brandNames.get(index);
                if (name.length() > 0) {
                    name = name.substring(0, 1).toUpperCase();
                    if (labels.contains(name)) {
                        sectionIndexes.add(labels.indexOf(name));
                    } else {
                        sectionIndexes.add(0);
                    }
                } else {
                    sectionIndexes.add(0);
                }
            }
        }

        @Override
        public int getCount() {
            // Counts the shared filteredNames rather than brandNames, so the row count follows the
            // current filter.
            return filteredNames.size();
        }

        public String getBrandName(int position) {
            return filteredNames.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getBrandName(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id; every position reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BrandViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled row views keep their holder in the tag, so each branch below sets
            // visibility, typeface and size explicitly rather than relying on a fresh inflate.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.auto_search, parent, false);
                holder = new BrandViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BrandViewHolder) convertView.getTag();
            }

            holder.brandName.setText(filteredNames.get(position));
            if (fromSearch) {
                // show header view for title "All" and "Filtered"
                if (position == 0) {
                    holder.headerView.setVisibility(View.VISIBLE);
                    String title = "All Brands";
                    if (filtering) {
                        title = "Filtered Brands";
                    }
                    holder.headerView.setText(title);
                    holder.headerView.setAllCaps(true);
                    holder.headerView.setTypeface(brandTypeface);
                    holder.headerView.setTextColor(silverColor);
                } else {
                    holder.headerView.setVisibility(View.GONE);
                }
            } else {
                holder.headerView.setVisibility(View.GONE);
            }

            // if single character then it's alphabet
            if (filteredNames.get(position).length() == 1) {
                // header for section
                holder.brandName.setTypeface(headerTypeface);
                // Header rows drop compound drawables and the circle, and a white background
                // replaces the selectable background that brand rows set.
                holder.brandName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.brandName.setBackgroundColor(whiteColor);
                holder.brandName.setTextSize(16f);
                holder.circleView.setVisibility(View.GONE);
            } else {
                holder.brandName.setBackgroundResource(itemBackground);
                holder.brandName.setTypeface(brandTypeface);
                holder.brandName.setTextSize(14f);
                holder.circleView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void filterBrands(String query) {
            // Matching is a case-insensitive substring test using the default locale. Section
            // letters are matched like names, so the query "l" keeps the header "L", while "lak"
            // keeps only names such as "Lakme".
            query = query.toLowerCase(Locale.getDefault());
            // Clears the fragment's own list in place; the brandNames copy is what refills it.
            filteredNames.clear();
            if (query.length() == 0) {
                // return whole names
                filteredNames.addAll(brandNames);
                filtering = false;
            } else {
                filtering = true;
                for (String searchingName : brandNames) {
                    if (searchingName.toLowerCase(Locale.getDefault()).contains(query)) {
                        filteredNames.add(searchingName);
                    }
                }
            }

            // An empty result replaces the list with the "No brands found" text.
            if (filteredNames.isEmpty()) {
                brandsList.setVisibility(View.GONE);
                noItemsText.setVisibility(View.VISIBLE);
            } else {
                brandsList.setVisibility(View.VISIBLE);
                noItemsText.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object[] getSections() {
            return sectionLabels;
        }

        @Override
        public int getPositionForSection(int section) {
            // Returns the first row of that letter; for example, section 1 with labels [L, M]
            // gives the position where M starts.
            String label = sectionLabels[section];
            return sectionStarts.get(label);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Looks up the position in the list as it stood at construction, not in the current
            // filtered rows.
            return sectionIndexes.get(position);
        }

        private class BrandViewHolder {
            private TextView headerView;
            private TextView brandName;
            private TextView circleView;

            public BrandViewHolder(View view) {
                headerView = (TextView) view.findViewById(R.id.header);
                brandName = (TextView) view.findViewById(R.id.brand_name);
                circleView = (TextView) view.findViewById(R.id.circle_right);
            }
        }
    }
}
