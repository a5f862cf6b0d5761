/*
 * Turns a venue's service data, passed in as a parcelable argument, into a sectioned menu list.
 * onCreate reads the data, relying on onAttach having stored the context first. onCreateView binds
 * the RecyclerView, builds the sections, then hands them to a MenuAdapter with this fragment as
 * its section listener. Sections are added in a fixed order (packages, favourites, featured
 * services, then offerings), and that is the order the list shows. canScrollVertically answers the
 * BaseFragment scroll query from the list itself.
 */
package com.zalvilix.purpllesalon.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.menu.MenuAdapter;
import com.zalvilix.purpllesalon.menu.MenuItem2;
import com.zalvilix.purpllesalon.menu.MenuSection;
import com.zalvilix.purpllesalon.model.VenueDetails.PackageList;
import com.zalvilix.purpllesalon.model.VenueDetails.PackageService;
import com.zalvilix.purpllesalon.model.VenueMenu.Favourite;
import com.zalvilix.purpllesalon.model.VenueMenu.Featured;
import com.zalvilix.purpllesalon.model.VenueMenu.Offering;
import com.zalvilix.purpllesalon.model.VenueMenu.Price;
import com.zalvilix.purpllesalon.model.VenueMenu.VenueService;
import com.zalvilix.purpllesalon.parallax.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VenueMenuFragment extends BaseFragment implements MenuAdapter.SectionListener {

    private VenueService venueService;
    private Context context;
    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    /**
     * Rebuilt from scratch each time buildSections runs, so recreating the view does not duplicate
     * sections.
     */
    private List<MenuSection> sections;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key comes from a string resource, so the sender must use the same resource
            // string. context is non-null here only because onAttach precedes onCreate. If no
            // arguments were passed, venueService stays null, and buildSections dereferences it
            // without a check, so these arguments are required.
            venueService = bundle.getParcelable(context.getString(R.string.venue_service_key));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.salon_venue_services_item, container, false);
        // Order matters here. bindViews must run before the RecyclerView calls below, and
        // buildSections must run before the adapter is constructed, since the adapter receives the
        // sections list.
        bindViews(view);
        buildSections();
        adapter = new MenuAdapter(context, sections);
        adapter.setListener(this);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Each source list is skipped when null or empty. Within a list, every entry becomes its own
     * section, so two favourite entries give two sections both titled with the favourite header.
     * Items copy price fields from the entry's Price objects and the product list from the entry
     * itself.
     */
    private void buildSections() {
        sections = new ArrayList<>();
        List<PackageList> packages = venueService.getPackages();
        List<Favourite> favourite = venueService.getFavourite();
        List<Featured> featured = venueService.getFeatured();
        List<Offering> offerings = venueService.getOffering();

        // Only packages whose active flag equals "1" (case ignored) are shown. Each becomes a
        // one-item section carrying the package's service list, so three active packages give
        // three separate sections titled with the packages header.
        if (packages != null && !packages.isEmpty()) {
            for (int i = 0; i < packages.size(); i++) {
                List<MenuItem2> items = new ArrayList<>();
                List<PackageService> packageServices = packages.get(i).getServices();
                PackageList packageList = packages.get(i);
                if (packageList.getActive().equalsIgnoreCase("1")) {
                    MenuItem2 item = new MenuItem2();
                    item.setHeader(getString(R.string.packages_header));
                    item.setCleanPrice(packageList.getCleanPrice());
                    item.setCleanOfferPrice(packageList.getCleanOfferPrice());
                    item.setPrice(packageList.getPrice());
                    item.setOfferPrice(packageList.getOfferPrice());
                    item.setId(packageList.getId());
                    item.setDescription(packageList.getDescription());
                    item.setExpiryDayText(packageList.getExpiryDayText());
                    item.setName(packageList.getName());
                    item.setServices(packageServices);
                    item.setOfferLabel(packageList.getOfferLabel());
                    items.add(item);

                    MenuSection section = new MenuSection();
                    section.setItems(items);
                    section.setExpanded(true);
                    section.setTitle(getString(R.string.packages_header));
                    sections.add(section);
                }
            }
        }

        if (favourite != null && !favourite.isEmpty()) {
            for (int i = 0; i < favourite.size(); i++) {
                List<MenuItem2> items = new ArrayList<>();
                List<Price> price = favourite.get(i).getPrices();
                Favourite favourite1 = favourite.get(i);
                // getPrices is iterated without a null check, so every favourite entry must carry
                // a price list. An empty list yields a section with no items.
                for (int j = 0; j < price.size(); j++) {
                    MenuItem2 item = new MenuItem2();
                    item.setHeader(getString(R.string.your_favourite_header));
                    item.setTypeName(favourite1.getTypeName());
                    item.setCleanPrice(price.get(j).getCleanPrice());
                    item.setCleanOfferPrice(price.get(j).getCleanOfferPrice());
                    item.setPrice(price.get(j).getPrice());
                    item.setOfferPrice(price.get(j).getOfferPrice());
                    item.setId(price.get(j).getId());
                    item.setDescription(price.get(j).getDescription());
                    item.setDuration(price.get(j).getDuration());
                    item.setProducts(favourite1.getProducts());
                    item.setOfferLabel(price.get(j).getOfferLabel());
                    // Fixed-price entries name each item after the entry, so a fixed entry with
                    // two prices gives two items with the same name. Other price types name each
                    // item by that price's tags instead.
                    if (favourite1.getPriceType().equalsIgnoreCase(getString(R.string.fixed))) {
                        item.setName(favourite1.getName());
                    } else {
                        item.setName(price.get(j).getTags());
                    }
                    items.add(item);
                }
                MenuSection section = new MenuSection();
                section.setItems(items);
                section.setExpanded(true);
                // The section title is the header upper-cased, while each item's header keeps the
                // original case.
                section.setTitle(getString(R.string.your_favourite_header).toUpperCase());
                sections.add(section);
            }
        }

        if (featured != null && !featured.isEmpty()) {
            for (int i = 0; i < featured.size(); i++) {
                List<MenuItem2> items = new ArrayList<>();
                List<Price> price = featured.get(i).getPrices();
                Featured featured1 = featured.get(i);
                // Same mapping as favourites, with the featured header on both items and section.
                for (int j = 0; j < price.size(); j++) {
                    MenuItem2 item = new MenuItem2();
                    item.setHeader(getString(R.string.featured_services_header));
                    item.setTypeName(featured1.getTypeName());
                    item.setCleanPrice(price.get(j).getCleanPrice());
                    item.setCleanOfferPrice(price.get(j).getCleanOfferPrice());
                    item.setPrice(price.get(j).getPrice());
                    item.setOfferPrice(price.get(j).getOfferPrice());
                    item.setId(price.get(j).getId());
                    item.setDescription(price.get(j).getDescription());
                    item.setDuration(price.get(j).getDuration());
                    item.setProducts(featured1.getProducts());
                    item.setOfferLabel(price.get(j).getOfferLabel());
                    if (featured1.getPriceType().equalsIgnoreCase(getString(R.string.fixed))) {
                        item.setName(featured1.getName());
                    } else {
                        item.setName(price.get(j).getTags());
                    }
                    items.add(item);
                }
                MenuSection section = new MenuSection();
                section.setExpanded(true);
                section.setItems(items);
                section.setTitle(getString(R.string.featured_services_header).toUpperCase());
                sections.add(section);
            }
        }

        if (offerings != null && !offerings.isEmpty()) {
            for (int i = 0; i < offerings.size(); i++) {
                List<MenuItem2> items = new ArrayList<>();
                List<Price> price = offerings.get(i).getPrices();
                Offering offering = offerings.get(i);
                // The section is created before the loop because fixed-price items also write
                // their tags onto it. With several prices, the last price's tags are the ones left
                // on the section.
                MenuSection section = new MenuSection();
                for (int j = 0; j < price.size(); j++) {
                    MenuItem2 item = new MenuItem2();
                    item.setHeader(getString(R.string.offerings));
                    item.setTypeName(offering.getTypeName());
                    item.setCleanPrice(price.get(j).getCleanPrice());
                    item.setCleanOfferPrice(price.get(j).getCleanOfferPrice());
                    item.setPrice(price.get(j).getPrice());
                    item.setOfferPrice(price.get(j).getOfferPrice());
                    item.setId(price.get(j).getId());
                    item.setDescription(price.get(j).getDescription());
                    item.setDuration(price.get(j).getDuration());
                    item.setProducts(offering.getProducts());
                    item.setOfferLabel(price.get(j).getOfferLabel());
                    if (offering.getPriceType().equalsIgnoreCase(getString(R.string.fixed))) {
                        item.setName(offering.getName());
                        section.setTags(price.get(j).getTags());
                        item.setTags(price.get(j).getTags());
                    } else {
                        item.setName(price.get(j).getTags());
                    }
                    items.add(item);
                }
                // Offering sections are titled with the offering's own name. Their expanded flag
                // is not set here, so they keep MenuSection's default state, unlike the other
                // three kinds.
                section.setItems(items);
                section.setTitle(offering.getName());
                sections.add(section);
            }
        }
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.venue_menu_list);
    }

    public MenuAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onSectionExpanded(int position) {
    }

    @Override
    public void onSectionCollapsed(int position) {
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until onCreateView has bound the list, and afterwards defers to the
        // RecyclerView. For example, a negative direction asks whether the list can still scroll
        // up.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }
}
