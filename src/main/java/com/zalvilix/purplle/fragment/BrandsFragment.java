/*
 * Shows an alphabetical, searchable list of brands with letter section markers and an optional
 * top-brands header. onResume calls loadBrands until brand data exists, and the "brands" request
 * answers in onResponse. onResponse sorts the brands, marks the first of each initial letter,
 * builds BrandsAdapter and sets up the SearchView, while reportEvent and the error view's retry
 * route back through onMessage to loadBrands. The fragment's brands list is the main adapter's
 * items list, so filter changes it in place. Row clicks reach onClick through each row's tag and
 * open the brand's deep link or ShopActivity.
 */
package com.zalvilix.purplle.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.BrandsOverlayActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.model.brands.BrandDetails;
import com.zalvilix.purplle.model.brands.BrandResponse;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.model2.ProductDetails2;
import app.core2.FontUtils;
import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class BrandsFragment extends Fragment implements AdapterView.OnItemClickListener,
        ResultCallback<String>, MessageCallback, SearchView.OnQueryTextListener, View.OnClickListener {

    public ListView listView;

    public TextView noItemsFound;
    public Context context;
    /**
     * The sorted brand list, handed to the main BrandsAdapter as its items; filter clears and
     * refills this same list, so while a query is active it holds only the matching brands.
     */
    public ArrayList brands;
    public BrandsAdapter adapter;
    /**
     * Read from the fragment arguments, this flag hides the search box and turns on the label
     * shown over the first row.
     */
    public boolean isFromSearch;
    /**
     * Set once a response carried top brands, which tells filter to detach and re-add headerView.
     */
    public boolean hasTopBrands;
    public SearchView searchView;
    public MaterialProgressBar progressBar;
    public LinearLayout networkErrorContainer;
    public Typeface typeface;
    /**
     * Stays null until a response with brands is parsed, so onResume keeps reloading until then.
     */
    public BrandDetails[] brandDetails;
    /**
     * The top-brands header; it is kept so that filter can remove and re-add the same view.
     */
    public View headerView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isFromSearch = args.getBoolean(getString(R.string.is_from_search));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.brans_fragment, container, false);
        listView = root.findViewById(R.id.list);
        searchView = root.findViewById(R.id.search);
        progressBar = root.findViewById(R.id.progressBar);
        networkErrorContainer = root.findViewById(R.id.network_error_container);
        noItemsFound = root.findViewById(R.id.no_items_found);
        noItemsFound.setText(getString(R.string.no_brands_found));
        noItemsFound.setVisibility(View.GONE);

        // Clicks are handled per row through onClick, which BrandsAdapter sets on each row's root
        // view, not through the ListView item listener.
        listView.setOnItemClickListener(null);
        listView.setOnItemSelectedListener(null);
        listView.setTextFilterEnabled(true);
        // Uses the context stored in onAttach, which runs before onCreateView.
        typeface = FontUtils.getTypeface(context);
        // The adapter field outlives the fragment's view, so a non-null adapter means data was
        // loaded earlier. In that case a fresh adapter over the kept brands list is attached to
        // the new ListView without a reload.
        if (adapter != null) {
            adapter = new BrandsAdapter(context, brands, false);
            listView.setAdapter(adapter);
            setupSearchView();
        }
        // Page info and the page view are recorded each time the view is created, and this assumes
        // the host is an AndroidBaseActivity.
        AndroidBaseActivity androidBaseActivity = (AndroidBaseActivity) getActivity();
        androidBaseActivity.setPageInfo("page_mega_menu",
                "all_brands", "");
        AnalyticsTracker.trackPageView(getContext(),
                "page_mega_menu",
                "all_brands",
                "", "page", "");
        return root;
    }


    public final void setupSearchView() {
        // Returns early when the fragment is detached, because the SearchManager and resources
        // come from the activity.
        if (getActivity() == null) {
            return;
        }
        SearchManager searchManager = (SearchManager) getActivity()
                .getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                .getComponentName()));

        searchView.setIconifiedByDefault(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();

        // The query text view and the plate are platform-internal views looked up by resource
        // name; if the plate is not found, its background is left alone.
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        textView.setTypeface(typeface);

        int plateId = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(plateId);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
        SpannableString styledHint = new SpannableString(getString(R.string.search_brands_hint));
        styledHint.setSpan(new PurplleTypefaceSpan(
                        FontUtils.getTypeface(getContext())),
                0, styledHint.length(), 0);
        searchView.setQueryHint(styledHint);
        searchView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        searchView.setVisibility(View.VISIBLE);
        // The search box is hidden when opened from search, but the query listener below is still
        // attached.
        if (isFromSearch) {
            searchView.setVisibility(View.GONE);
        }
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public final void onMessage(String tag) {

        if (isAdded()) {
            // "brands" is the tag given to the request and to the error view, so a retry or a 406
            // lands here and reloads. Other tags are ignored, as is every message once the
            // fragment is detached.
            switch (tag) {
                case "brands":
                    loadBrands();
                    break;
            }

        }
    }


    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (ApiUtils.isNetworkAvailable(context)) {
            ProductDetails2 productDetails2 = AnalyticsTracker
                    .newMetaTrackingEvent(null, null, "brands",
                            null, null, "list_item_click",
                            ((BrandDetails) brands.get(position)).getId(), null, null);
            AnalyticsTracker.dispatchEvent(context, productDetails2, "CLICK_STREAM");

            Intent intent = new Intent(context, ShopActivity.class);
            intent.putExtra(context.getString(R.string.list_type), context.getString(R.string.brand));
            intent.putExtra(context.getString(R.string.list_type_value),
                    ((BrandDetails) brands.get(position)).getSlug());
            intent.putExtra(context.getString(R.string.type_id),
                    ((BrandDetails) brands.get(position)).getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else {
            Toast.makeText(context.getApplicationContext(),
                    R.string.network_failure_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (searchView != null) {
            // Clearing with submit set to false resets the typed query when the fragment leaves
            // the foreground, without firing a submit.
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (adapter != null) {
            adapter.filter(query);
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String arg0) {
        adapter.filter(arg0);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (brandDetails == null) {
            loadBrands();
        }
    }

    public final void loadBrands() {
        // With a network, the spinner shows and the list and error view hide while the "brands"
        // request runs with this fragment as callback. Without one, the error view is shown with
        // the same "brands" tag that onMessage reloads on.
        if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            app.api.ApiUtils.sendRequest(context, null, "brands",
                    null, this);
        } else {
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            StringUtils2.showErrorView(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "brands",
                    this);
        }
    }

    @Override
    public final void onResponse(JSONObject response, String requestTag) {

        // The callback can arrive after the fragment is detached, and isAdded guards every view
        // and getString use below.
        if (! isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        // A null response only stops the spinner and hides the error view.
        if (response != null) {
            BrandResponse brandResponse = new Gson().fromJson(response.toString(), BrandResponse.class);
            // A body without a brands array shows the generic error view with the "brands" retry
            // tag.
            if (brandResponse == null || brandResponse.getBrands() == null) {
                StringUtils2.showErrorView(getContext(), networkErrorContainer, getString(R.string.something_went_wrong),
                        "brands", this);
                return;
            }
            // Top brands get their own nested ListView inside a header added above the main list,
            // with an adapter built directly over the response's list.
            if( brandResponse.getTopBrands()!=null)
            {
                List<BrandDetails> topBrands= brandResponse.getTopBrands();
                headerView = LayoutInflater.from(context).inflate(R.layout.list_view,null);
                listView.addHeaderView(headerView);
                ListView topbrandsListView = headerView.findViewById(R.id.list);
                BrandsAdapter topBrandsAdapter = new BrandsAdapter(context, topBrands, true);
                topbrandsListView.setAdapter(topBrandsAdapter);
                hasTopBrands=true;
            }
            brandDetails = brandResponse.getBrands();
            listView.setVisibility(View.VISIBLE);
            brands = new ArrayList<>();

            brands.addAll(Arrays.asList(brandDetails));
            // The sort ignores case, so upper- and lower-case initials end up next to each other
            // and share one section marker below.
            Collections.sort(brands, new BrandNameComparator());

            // Mark the first brand of each initial letter as the start of a section.
            String previousSection = "";
            // For the sorted names "Aroma", "avon", "Biotique": "Aroma" gets "A", "avon" is
            // skipped because equalsIgnoreCase treats "a" as the same letter, and "Biotique" gets
            // "B".
            for (BrandDetails brand : ((ArrayList<BrandDetails>) brands)) {
                String currentLetter = String.valueOf(brand.getName().charAt(0));
                if (!previousSection.equalsIgnoreCase(currentLetter)) {
                    previousSection = String.valueOf(brand.getName().charAt(0));
                    brand.setSectionIndex(previousSection.toUpperCase());
                }
            }

            adapter = new BrandsAdapter(context, brands, false);
            listView.setAdapter(adapter);
            setupSearchView();
            AppPreferences2 appPreferences2 = AppPreferences2.
                    getInstance(context.getApplicationContext());
            // The overlay opens whenever the preference is missing or true; this method never
            // writes the preference.
            if (appPreferences2.preferences.getBoolean("isFirstVisitBrand", true)) {
                Intent intent = new Intent(getActivity(), BrandsOverlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("layout_id", R.layout.brands_overlay);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        }
    }

    @Override
    public final void reportEvent(String s, String s1, String errorMessage, int statusCode, String tag, String s5) {
        if (! isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (tag) {
            case "brands":

                // A 406 re-runs the request through onMessage. A retryable status shows the error
                // view with the server message or a generic one, and any other status only toasts
                // a non-empty message. Other tags just leave the spinner and error view hidden.
                if (statusCode == 406) {
                    onMessage(tag);
                } else if (ApiUtils.isRetryableStatus(statusCode)) {
                    String toastMsg = !StringUtils2.isNotEmpty(errorMessage) ?
                            getString(R.string.something_went_wrong) : errorMessage;

                    StringUtils2.showErrorView(context, networkErrorContainer, toastMsg,
                            tag, this);
                } else if (StringUtils2.isNotEmpty(errorMessage)) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // The tag is the BrandDetails that getView set on the row root, so a click maps to the
        // right brand whatever header rows or filtering apply.
        BrandDetails item = (BrandDetails) view.getTag();
        if (ApiUtils.isNetworkAvailable(context)) {
            ProductDetails2 productDetails2 = AnalyticsTracker
                    .newMetaTrackingEvent(null, null, "brands",
                            null, null, "list_item_click",
                            item.getId(), null, null);
            AnalyticsTracker.dispatchEvent(context, productDetails2, "CLICK_STREAM");
            // A non-empty deep link takes precedence and skips the ShopActivity launch.
            if (item.getDeeplink() != null && !item.getDeeplink().isEmpty()) {
                DeepLinkNavigator.open
                        (context, item.getDeeplink());
                return;
            }
            Intent intent = new Intent(context, ShopActivity.class);
            intent.putExtra(context.getString(R.string.list_type),
                    context.getString(R.string.brand));
            intent.putExtra(context.getString(R.string.list_type_value),
                    item.getSlug());
            intent.putExtra(context.getString(R.string.type_id),
                    item.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else {
            Toast.makeText(context.getApplicationContext(),
                    R.string.network_failure_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Backs both the main list and the top-brands header list, where isTopBrands only changes the
     * label over the first row. The constructor builds sections and their positions from the
     * initial items; filter rebuilds items but not the sections.
     */
    public final class BrandsAdapter extends BaseAdapter implements SectionIndexer {

        public final List<BrandDetails> items;
        public final Context context;
        public final int grayColor;
        public final String[] sections;
        public final HashMap<String, Integer> sectionPositions;
        public final ArrayList<Integer> sectionForPosition;
        public final boolean isTopBrands;

        /**
         * An unfiltered copy of the constructor items, which filter searches and restores from.
         */
        public final ArrayList allBrands = new ArrayList();

        public boolean isFiltering;

        public BrandsAdapter(Context context, List<BrandDetails> items, boolean isTopBrand) {
            this.context = context;
            this.items = items;
            isTopBrands= isTopBrand;
            allBrands.addAll(items);

            grayColor = context.getResources().getColor(R.color.ash_gray);

            TypedArray attributes = context.obtainStyledAttributes(
                    new int[]{R.attr.selectableItemBackground});
            attributes.recycle();

            this.sectionForPosition = new ArrayList<>();
            sectionPositions = new HashMap<>();
            int size = items.size();
            // Iterating backwards leaves each letter mapped to its first position.
            for (int i = size - 1; i >= 0; i--) {
                // With items "Aroma"(0), "avon"(1), "Biotique"(2): i=2 puts B→2, i=1 puts A→1,
                // then i=0 overwrites A→0.
                sectionPositions.put(items.get(i).getName().substring(0, 1).toUpperCase(), i);
            }
            // HashMap key order is unspecified, so the keys are copied out and sorted to give
            // alphabetical sections, for example ["A","B"].
            Set<String> sectionSet = sectionPositions.keySet();
            Iterator<String> iterator = sectionSet.iterator();
            ArrayList<String> sectionList = new ArrayList<>();
            while (iterator.hasNext()) {
                String value = iterator.next();
                sectionList.add(value);
            }
            Collections.sort(sectionList);
            sections = new String[sectionList.size()];
            sectionList.toArray(sections);

            // Each position stores the index of its letter in the sorted sections, and an empty
            // name falls back to section 0; for example "avon" at position 1 maps to "A", which is
            // section 0.
            for (int i = 0; i < size; i++) {
                String name = items.get(i).getName();
                if (name.length() > 0) {
                    String firstLetter = name.substring(0, 1);
                    firstLetter = firstLetter.toUpperCase();
                    if (sectionList.contains(firstLetter)) {
                        sectionForPosition.add(sectionList.indexOf(firstLetter));
                    } else {
                        sectionForPosition.add(0);
                    }
                } else {
                    sectionForPosition.add(0);
                }
            }
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final int getPositionForSection(int section) {
            // Maps a section index to the first position of its letter; in the example above,
            // section 1 ("B") returns 2.
            String letter = sections[section];
            return sectionPositions.get(letter);
        }

        @Override
        public final int getSectionForPosition(int position) {
            return sectionForPosition.get(position);
        }

        @Override
        public final Object[] getSections() {
            return sections;
        }


        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            BrandDetails item = items.get(position);
            // A recycled row reuses the ViewHolder from its tag, so view lookups happen once per
            // inflated row.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.auto_search, parent, false);
                holder = new ViewHolder();
                holder.header = convertView.findViewById(R.id.header);
                holder.brandName = convertView.findViewById(R.id.brand_name);
                holder.sectionText = convertView.findViewById(R.id.section_text);
                holder.indexDivider = convertView.findViewById(R.id.index_divider);
                holder.brandItemRoot = convertView.findViewById(R.id.brand_item_root);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TextView brandName = holder.brandName;
            View root = holder.brandItemRoot;
            View divider = holder.indexDivider;
            TextView sectionText = holder.sectionText;
            TextView brandSection = holder.header;
            brandName.setText(item.getName());
            String sectionIndex = item.getSectionIndex();
            // Only the first brand of each letter carries a section index, so other rows hide the
            // letter and divider. Every branch sets visibility because rows are recycled.
            if (sectionIndex == null || sectionIndex.trim().isEmpty()) {
                sectionText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                sectionText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                sectionText.setText(sectionIndex);
            }
            // The label appears only over position 0 in search mode. Top-brands lists show the
            // top-brands text; others show filtered or all brands depending on isFiltering, and
            // the divider is hidden there.
            if (isFromSearch && position == 0) {
                brandSection.setVisibility(View.VISIBLE);
                String brandLabel="";
                if(isFiltering)
                    brandLabel=getString(R.string.filtered_brands);
                else
                    brandLabel=getString(R.string.all_brands);

                if(isTopBrands)
                    brandSection.setText(getString(R.string.top_brands));
                else
                    brandSection.setText(brandLabel);
                brandSection.setTypeface(typeface);
                brandSection.setTextColor(grayColor);
                divider.setVisibility(View.GONE);
            } else {
                brandSection.setVisibility(View.GONE);
            }
            // The row root carries the item and uses the fragment as its click handler, which
            // onClick relies on.
            root.setTag(item);
            root.setOnClickListener(BrandsFragment.this);
            return convertView;
        }

        public final class ViewHolder {
            public TextView header;
            public TextView brandName;
            public TextView sectionText;
            public View indexDivider;
            public RelativeLayout brandItemRoot;
        }

        public final void filter(String text) {
            // NFD splits accented letters into base letters plus combining marks, and the
            // non-ASCII strip removes the marks; the text is then lower-cased and non-word
            // characters are dropped. For example, "L'Oréal" becomes "L'Oreal", then "l'oreal",
            // then "loreal", so the query "Ore" matches it.
            String normalizedText = Normalizer.normalize(text, Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "")
                    .toLowerCase(Locale.getDefault())
                    .replaceAll("\\W", "");
            // For the main list, items is the fragment's brands list, so clearing it also changes
            // what brands holds.
            items.clear();
            // A query that normalizes to nothing, such as spaces or punctuation, restores the full
            // list and re-adds the top-brands header if it was removed.
            if (normalizedText.length() == 0) {
                if(hasTopBrands && listView.getHeaderViewsCount() == 0)
                {
                    listView.addHeaderView(headerView);
                }
                items.addAll(allBrands);
                isFiltering = false;
            } else {
                // While a query is active, the top-brands header is taken off so that only matches
                // show.
                if(hasTopBrands)
                {
                    listView.removeHeaderView(headerView);
                }
                isFiltering = true;
                for (Object item : allBrands) {
                    String normalizedBrandName = Normalizer.normalize(
                            ((BrandDetails) item).getName(), Normalizer.Form.NFD)
                            .replaceAll("[^\\p{ASCII}]", "")
                            .toLowerCase(Locale.getDefault())
                            .replaceAll("\\W", "");
                    if (normalizedBrandName.contains(normalizedText)) {
                        items.add((BrandDetails) item);
                    }
                }
            }
            // When nothing matches, the list is hidden and the no-items text is shown instead.
            if (items.isEmpty()) {
                listView.setVisibility(View.GONE);
                noItemsFound.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                noItemsFound.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }
    }

    public final class BrandNameComparator implements Comparator {

        @Override
        public final int compare(Object lhs, Object rhs) {
            BrandDetails v1 = (BrandDetails) lhs;
            BrandDetails v2 = (BrandDetails) rhs;
            // Letters are compared without regard to case, so "Aroma" sorts before "avon".
            return v1.getName().compareToIgnoreCase(v2.getName());
        }
    }
}
