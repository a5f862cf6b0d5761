/*
 * Binds the mega menu's list of Child entries, each picking its row layout by its own type number.
 * onCreateViewHolder inflates a layout per type and finds only the views that type uses, leaving
 * the other holder fields null; onBindViewHolder fills those views, creating nested adapters for
 * quick links, recommendations, child lists or banners on a holder's first bind and updating them
 * in place when the holder is recycled. Taps go to small listener classes that take this adapter,
 * and openRecoViewAll starts ShopActivity with a recommendation list. Screen width is read once in
 * the constructor for banner sizing.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.megaMenu.Child;
import com.zalvilix.purplle.model.megaMenu.Links;
import com.zalvilix.purpllebase.views.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class MegaMenuAdapter extends RecyclerView.Adapter {
    /**
     * Context for inflation, resources, bundle keys and the menuId; hostActivity is a separate
     * reference that is passed only to InnerProductAdapter.
     */
    public final MegaMenuActivity activity;
    public final MegaMenuActivity hostActivity;
    /**
     * Row data read directly by getItemCount and getItemViewType; the constructor stores the
     * caller's list itself, so changes made to it must be followed by a notify call for
     * RecyclerView to stay consistent.
     */
    public ArrayList<Child> children;
    /**
     * Display width in pixels, read once at construction and used only to size the banner pager.
     */
    public final int screenWidth;
    public int viewType;

    /**
     * One holder class serves every view type. Each nested adapter field starts null and is set on
     * the holder's first bind; later binds of the recycled holder reuse it, which is why each bind
     * branch tests for null first.
     */
    public final class MegaMenuViewHolder extends RecyclerView.ViewHolder {
        public InnerProductAdapter recoAdapter;
        public TextView categoryDescription;
        public TextView categoryTitle;
        public TextView childTitle;
        public ImageView childImage;
        public ImpressionRecyclerView recoRecycler;
        public MegaMenuAdapter2 childAdapter;
        public RecyclerView childList;
        public SmartViewPager bannerPager;
        public CirclePageIndicator bannerIndicator;
        public OfferBannerPagerAdapter bannerAdapter;
        public TextView recoTitle;
        public TextView viewAllButton;
        public View titleLayout;
        public RecyclerView quickLinksRecycler;
        public MegaMenuAdapter3 quickLinksAdapter;
        public BannerPageChangeListener bannerPageListener;

        public MegaMenuViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The display width comes from the first activity's resources; the third argument only fills
     * hostActivity.
     */
    public MegaMenuAdapter(MegaMenuActivity megaMenuActivity, ArrayList arrayList, MegaMenuActivity megaMenuActivity2) {
        this.activity = megaMenuActivity;
        this.children = arrayList;
        DisplayMetrics displayMetrics = megaMenuActivity.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.hostActivity = megaMenuActivity2;
    }

    /**
     * Opens ShopActivity with a bundle describing a recommendation list, then dispatches a
     * click-stream event for the view-all tap. Bundle keys are string resources; getRecoChild must
     * return an ArrayList, since it is cast for putParcelableArrayList and any other List type
     * throws ClassCastException. The list title comes from str, and menuId and menuName identify
     * the menu in both the bundle and the event.
     */
    public static void openRecoViewAll(MegaMenuAdapter megaMenuAdapter, Child child, String str) {
        Bundle bundle = new Bundle();
        MegaMenuActivity megaMenuActivity = megaMenuAdapter.activity;
        bundle.putParcelableArrayList(megaMenuActivity.getString(R.string.items_untranslatable), (ArrayList) child.getRecoChild());
        bundle.putString(megaMenuActivity.getString(R.string.view_type), "item");
        bundle.putString(megaMenuActivity.getString(R.string.list_type), "page_mega_menu");
        bundle.putString(megaMenuActivity.getString(R.string.type_id), megaMenuActivity.menuId);
        bundle.putString(megaMenuActivity.getString(R.string.list_title), str);
        bundle.putString(megaMenuActivity.getString(R.string.experimental_id), child.getExperimentalId());
        bundle.putString(megaMenuActivity.getString(R.string.widget_id), child.getWidgetId());
        bundle.putBoolean(megaMenuActivity.getString(R.string.is_recommendation), true);
        Intent intent = new Intent(megaMenuActivity, ShopActivity.class);
        // With SINGLE_TOP, a ShopActivity already on top of the task receives the intent instead
        // of a second instance being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        megaMenuActivity.startActivity(intent);
        AnalyticsTracker.dispatchEvent(megaMenuActivity, AnalyticsTracker.newMetaTrackingEvent(null, null, "page_mega_menu", megaMenuActivity.menuId, MegaMenuActivity.menuName, "reco_view_all", child.getWidgetId(), null, null), "CLICK_STREAM");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.children.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The Child's own type drives both the layout chosen in onCreateViewHolder and the branch
        // taken in onBindViewHolder.
        return this.children.get(i).getType();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MegaMenuViewHolder megaMenuViewHolder = (MegaMenuViewHolder) viewHolder;
        Child child = this.children.get(i);
        // The branch uses the holder's view type, which RecyclerView keeps equal to
        // getItemViewType for this position, so the holder fields found for that type are the ones
        // used.
        int itemViewType = megaMenuViewHolder.getItemViewType();
        RecyclerView recyclerView = megaMenuViewHolder.quickLinksRecycler;
        RecyclerView recyclerView2 = megaMenuViewHolder.recoRecycler;
        MegaMenuActivity megaMenuActivity = this.activity;
        switch (itemViewType) {
            case 1:
                String name = child.getName();
                String description = child.getDescription();
                megaMenuViewHolder.categoryTitle.setText(name);
                megaMenuViewHolder.categoryDescription.setText(description);
                // The whole row is clickable with the category name captured; it is reattached on
                // every bind so a recycled row reports its new name.
                megaMenuViewHolder.itemView.setOnClickListener(new MegaMenuViewAllClickListener(this, megaMenuViewHolder, name));
                List<Links> quickLinks = child.getQuickLinks();
                if (quickLinks != null && !quickLinks.isEmpty()) {
                    // The quick links adapter is made once per holder, and only that first
                    // creation plays the slide-in animation, delayed 500 ms; rebinds swap the
                    // links and refresh without animating.
                    if (megaMenuViewHolder.quickLinksAdapter == null) {
                        megaMenuViewHolder.quickLinksAdapter = new MegaMenuAdapter3(megaMenuActivity, quickLinks);
                        recyclerView.setAdapter(megaMenuViewHolder.quickLinksAdapter);
                        Animation loadAnimation = AnimationUtils.loadAnimation(megaMenuActivity, R.anim.slide_right_to_left);
                        loadAnimation.setStartOffset(500L);
                        recyclerView.startAnimation(loadAnimation);
                    } else {
                        MegaMenuAdapter3 megaMenuAdapter3 = megaMenuViewHolder.quickLinksAdapter;
                        megaMenuAdapter3.links = quickLinks;
                        megaMenuAdapter3.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                ArrayList<Child> arrayList = this.children;
                // The child is fetched again by the holder's adapter position rather than by i;
                // both point to the same entry during a normal bind.
                int adapterPosition = megaMenuViewHolder.getAdapterPosition();
                TextView textView = megaMenuViewHolder.viewAllButton;
                Child child2 = arrayList.get(adapterPosition);
                String name2 = child2.getName();
                megaMenuViewHolder.recoTitle.setText(name2);
                if (child2.getRecoChild() != null && child2.getRecoChild().size() > 0) {
                    // "View all" appears only when there are more than 3 items.
                    if (child2.getRecoChild().size() > 3) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    // First bind builds the recommendation adapter with the constant 20 and the
                    // menu's ids; later binds push the new items, position, widget id and
                    // experimental id into the existing adapter instead.
                    InnerProductAdapter innerProductAdapter = megaMenuViewHolder.recoAdapter;
                    if (innerProductAdapter == null) {
                        InnerProductAdapter innerProductAdapter2 = new InnerProductAdapter<>(this.activity, child2.getRecoChild(), megaMenuViewHolder.getAdapterPosition(), this.hostActivity, 20, megaMenuActivity.menuId, MegaMenuActivity.menuName, false, "page_mega_menu", child2.getWidgetId(), child2.getExperimentalId(), null);
                        megaMenuViewHolder.recoAdapter = innerProductAdapter2;
                        recyclerView2.setLayoutManager(new LinearLayoutManager(megaMenuActivity, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView2.setAdapter(megaMenuViewHolder.recoAdapter);
                    } else {
                        innerProductAdapter.updateItems(child2.getRecoChild(), megaMenuViewHolder.getAdapterPosition(), child2.getWidgetId(), child2.getExperimentalId());
                    }
                    // Impression parameters are reset on each bind so the recycler reports the
                    // widget now shown, not the one a recycled holder showed before.
                    megaMenuViewHolder.recoRecycler.setImpressionParams("page_mega_menu", megaMenuActivity.menuId, MegaMenuActivity.menuName, child2.getWidgetId(), child2.getExperimentalId(), "slider", null);
                }
                // Both listeners are attached even when the recommendation list is null or empty,
                // each capturing this child and its name.
                megaMenuViewHolder.recoTitle.setOnClickListener(new MegaMenuChildClickListener(this, child2, name2));
                textView.setOnClickListener(new MegaMenuClickListener(this, child2, name2));
                break;
            case 3:
                InnerProductAdapter innerProductAdapter3 = megaMenuViewHolder.recoAdapter;
                if (innerProductAdapter3 == null) {
                    // Type 3 rows get an adapter with no items, the constant 22 and empty menu
                    // ids; rebinds pass null items again with the new position.
                    InnerProductAdapter innerProductAdapter4 = new InnerProductAdapter<>(this.activity, null, i, this.hostActivity, 22, "", "", false, "page_mega_menu", null, null, null);
                    megaMenuViewHolder.recoAdapter = innerProductAdapter4;
                    recyclerView2.setLayoutManager(new LinearLayoutManager(megaMenuActivity, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView2.setAdapter(megaMenuViewHolder.recoAdapter);
                } else {
                    innerProductAdapter3.updateItems(null, i, null, null);
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                String name3 = child.getName();
                String mobileImageUrl = child.getMobileImageUrl();
                int itemViewType2 = megaMenuViewHolder.getItemViewType();
                View view = megaMenuViewHolder.titleLayout;
                ImageView imageView = megaMenuViewHolder.childImage;
                RecyclerView recyclerView3 = megaMenuViewHolder.childList;
                // The title row is hidden for type 4 whatever the name, and for any other type
                // when the name is null or only whitespace; e.g. a name of two spaces hides it.
                if (itemViewType2 == 4 || name3 == null || name3.trim().isEmpty()) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    megaMenuViewHolder.childTitle.setText(name3);
                }
                // A null or blank URL hides the image; otherwise the trimmed URL goes through
                // StringUtils2.buildImageUrl before Picasso loads it, with a placeholder colour
                // shown until it arrives, and only then is the image tap listener set.
                if (mobileImageUrl == null || mobileImageUrl.trim().isEmpty()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    RequestCreator imageRequest = Picasso.get().load(StringUtils2.buildImageUrl(megaMenuActivity, mobileImageUrl.trim()));
                    imageRequest.placeholder(R.color.placeholder_color);
                    imageRequest.into(imageView, null);
                    imageView.setOnClickListener(new MegaMenuChildClickListener2(this, child));
                }
                // With no children, the list keeps the layout manager from the holder's previous
                // bind but its adapter is emptied.
                if (child.getChild() != null && child.getChild().size() > 0) {
                    // A new layout manager is built on each bind: type 4 is a vertical list, type
                    // 5 an 8-span grid, types 6 to 12 a 6-span grid, and 13 and 14 a horizontal
                    // list. Both span lookups receive the child count.
                    int itemViewType3 = megaMenuViewHolder.getItemViewType();
                    if (itemViewType3 == 4) {
                        megaMenuViewHolder.childList.setLayoutManager(new LinearLayoutManager(megaMenuActivity));
                    } else if (itemViewType3 == 5) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(megaMenuActivity, 8);
                        gridLayoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(child.getChild().size()));
                        recyclerView3.setLayoutManager(gridLayoutManager);
                    } else if (itemViewType3 == 6 || itemViewType3 == 7 || itemViewType3 == 8 || itemViewType3 == 9 || itemViewType3 == 10 || itemViewType3 == 11 || itemViewType3 == 12) {
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(megaMenuActivity, 6);
                        gridLayoutManager2.setSpanSizeLookup(new GridSpanSizeLookup(child.getChild().size()));
                        recyclerView3.setLayoutManager(gridLayoutManager2);
                    } else if (itemViewType3 == 13 || itemViewType3 == 14) {
                        megaMenuViewHolder.childList.setLayoutManager(new LinearLayoutManager(megaMenuActivity, LinearLayoutManager.HORIZONTAL, false));
                    }
                    ArrayList<Child> child3 = child.getChild();
                    // The children are copied into a new list, so on both the create and reuse
                    // paths the nested adapter holds a list separate from the Child's own.
                    ArrayList<Child> arrayList2 = new ArrayList<>();
                    arrayList2.addAll(child3);
                    MegaMenuAdapter2 megaMenuAdapter2 = megaMenuViewHolder.childAdapter;
                    if (megaMenuAdapter2 == null) {
                        String id = child.getId();
                        String blockLook = child.getBlockLook();
                        // First bind passes view type, id and block look to the constructor; on
                        // rebind the same values are written into the adapter's fields, with
                        // screenName taking the block look and sourceTag the id, before a full
                        // refresh.
                        MegaMenuAdapter2 megaMenuAdapter22 = new MegaMenuAdapter2(this.activity, arrayList2, itemViewType3, id, blockLook);
                        megaMenuViewHolder.childAdapter = megaMenuAdapter22;
                        recyclerView3.setAdapter(megaMenuAdapter22);
                    } else {
                        String id2 = child.getId();
                        String blockLook2 = child.getBlockLook();
                        megaMenuAdapter2.children = arrayList2;
                        megaMenuAdapter2.viewType = itemViewType3;
                        megaMenuAdapter2.screenName = blockLook2;
                        megaMenuAdapter2.sourceTag = id2;
                        megaMenuAdapter2.notifyDataSetChanged();
                    }
                } else if (megaMenuViewHolder.childAdapter != null) {
                    megaMenuViewHolder.childAdapter.children = new ArrayList<>();
                    megaMenuViewHolder.childAdapter.notifyDataSetChanged();
                }
                break;
            case 15:
                CirclePageIndicator circlePageIndicator = megaMenuViewHolder.bannerIndicator;
                SmartViewPager smartViewPager = megaMenuViewHolder.bannerPager;
                // The indicator starts hidden on each bind and shows only for two or more banners;
                // a null or empty banner list leaves the pager as it was.
                circlePageIndicator.setVisibility(View.GONE);
                List<WidgetItems> banners = child.getBanners();
                if (banners != null && !banners.isEmpty()) {
                    if (banners.size() > 1) {
                        circlePageIndicator.setVisibility(View.VISIBLE);
                    }
                    OfferBannerPagerAdapter offerBannerPagerAdapter = megaMenuViewHolder.bannerAdapter;
                    if (offerBannerPagerAdapter != null) {
                        Float.parseFloat(banners.get(0).getAspectRatio());
                        // On rebind only the items change; the category id, menu name and xId
                        // given at first creation stay on the adapter.
                        offerBannerPagerAdapter.items = banners;
                        offerBannerPagerAdapter.notifyDataSetChanged();
                        // On reuse, the pager height and page listener are replaced to match the
                        // widget now bound.
                        ViewGroup.LayoutParams reuseParams = smartViewPager.getLayoutParams();
                        // Height is the screen width less the _20dp dimension, divided by the
                        // first banner's aspect ratio; e.g. width 1080 px, the dimension resolving
                        // to 60 px and ratio "2.0" give (1080 - 60) / 2 = 510 px after the int
                        // cast. The ratio string must parse as a float, or Float.parseFloat
                        // throws.
                        reuseParams.height = (int) ((this.screenWidth - megaMenuActivity.getResources().getDimension(R.dimen._20dp)) / Float.parseFloat(banners.get(0).getAspectRatio()));
                        smartViewPager.setLayoutParams(reuseParams);
                        smartViewPager.removeOnPageChangeListener(megaMenuViewHolder.bannerPageListener);
                        megaMenuViewHolder.bannerPageListener = new BannerPageChangeListener(this, banners, child);
                        smartViewPager.addOnPageChangeListener(megaMenuViewHolder.bannerPageListener);
                        // Returning ends the bind; nothing follows the switch, so this has the
                        // same effect as the break below.
                        return;
                    }
                    String pageTypeValue = MegaMenuActivity.catId;
                    String pageTitle = MegaMenuActivity.menuName;
                    Float.parseFloat(banners.get(0).getAspectRatio());
                    String xId = child.getxId();
                    OfferBannerPagerAdapter offerBannerPagerAdapter2 = new OfferBannerPagerAdapter<>(megaMenuActivity, banners, "page_mega_menu", pageTypeValue, pageTitle, xId);
                    megaMenuViewHolder.bannerAdapter = offerBannerPagerAdapter2;
                    // The widget-items flag is set before the adapter reaches the pager.
                    offerBannerPagerAdapter2.useWidgetItems = true;
                    smartViewPager.setAdapter(offerBannerPagerAdapter2);
                    // The indicator is bound to the pager and auto scroll is switched on only
                    // here, at creation; rebinds keep both.
                    circlePageIndicator.setViewPager(smartViewPager);
                    float dimension = (this.screenWidth - megaMenuActivity.getResources().getDimension(R.dimen._20dp)) / Float.parseFloat(banners.get(0).getAspectRatio());
                    ViewGroup.LayoutParams layoutParams = smartViewPager.getLayoutParams();
                    layoutParams.height = (int) dimension;
                    smartViewPager.setLayoutParams(layoutParams);
                    smartViewPager.setAutoScroll(true);
                    // Kept on the holder so a later bind replaces it instead of adding a duplicate.
                    megaMenuViewHolder.bannerPageListener = new BannerPageChangeListener(this, banners, child);
                    smartViewPager.addOnPageChangeListener(megaMenuViewHolder.bannerPageListener);
                }
                break;
            default:
                break;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MegaMenuActivity megaMenuActivity = this.activity;
        View inflate;
        switch (i) {
            case 1:
                inflate = LayoutInflater.from(megaMenuActivity).inflate(R.layout.mega_menu_title, viewGroup, false);
                break;
            case 2:
            case 3:
                inflate = LayoutInflater.from(megaMenuActivity).inflate(R.layout.offers_recommendation_recycler, viewGroup, false);
                break;
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                inflate = LayoutInflater.from(megaMenuActivity).inflate(R.layout.mega_menu_item, viewGroup, false);
                break;
            case 5:
                inflate = LayoutInflater.from(megaMenuActivity).inflate(R.layout.l1_cat_brand_layout, viewGroup, false);
                break;
            case 15:
                inflate = LayoutInflater.from(megaMenuActivity).inflate(R.layout.offer_banner_pager_layout, viewGroup, false);
                break;
            case 16:
                inflate = LayoutInflater.from(megaMenuActivity).inflate(R.layout.no_height_layout, viewGroup, false);
                break;
            default:
                inflate = null;
                break;
        }
        MegaMenuViewHolder megaMenuViewHolder = new MegaMenuViewHolder(inflate);
        switch (i) {
            case 1:
                megaMenuViewHolder.categoryTitle = (TextView) inflate.findViewById(R.id.category_title);
                megaMenuViewHolder.categoryDescription = (TextView) inflate.findViewById(R.id.category_description);
                megaMenuViewHolder.quickLinksRecycler = (RecyclerView) inflate.findViewById(R.id.quick_links_recycler);
                RecyclerView recyclerView = megaMenuViewHolder.quickLinksRecycler;
                // The quick links layout manager is set once here; the bind code never replaces
                // it.
                recyclerView.setLayoutManager(new LinearLayoutManager(megaMenuActivity, LinearLayoutManager.HORIZONTAL, false));
                break;
            case 2:
            case 3:
                megaMenuViewHolder.recoRecycler = (ImpressionRecyclerView) inflate.findViewById(R.id.offers_recommendation_recycler);
                ImpressionRecyclerView impressionRecyclerView = megaMenuViewHolder.recoRecycler;
                impressionRecyclerView.setLayoutManager(new LinearLayoutManager(megaMenuActivity, LinearLayoutManager.HORIZONTAL, false));
                megaMenuViewHolder.recoTitle = (TextView) inflate.findViewById(R.id.widget_title);
                megaMenuViewHolder.viewAllButton = (TextView) inflate.findViewById(R.id.view_all_button);
                // The layout's bottom divider is hidden for every recommendation row in this menu.
                inflate.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
                break;
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                megaMenuViewHolder.titleLayout = inflate.findViewById(R.id.child_title_layout);
                megaMenuViewHolder.childTitle = (TextView) inflate.findViewById(R.id.child_title);
                megaMenuViewHolder.childImage = (ImageView) inflate.findViewById(R.id.category_child_item_image);
                megaMenuViewHolder.childList = (RecyclerView) inflate.findViewById(R.id.cat_child_item_list);
                break;
            case 5:
                megaMenuViewHolder.titleLayout = inflate.findViewById(R.id.child_title_layout);
                megaMenuViewHolder.childTitle = (TextView) inflate.findViewById(R.id.cat_brand_title);
                megaMenuViewHolder.childImage = (ImageView) inflate.findViewById(R.id.cat_brand_image);
                megaMenuViewHolder.childList = (RecyclerView) inflate.findViewById(R.id.cat_brand_list);
                break;
            case 15:
                megaMenuViewHolder.bannerPager = (SmartViewPager) inflate.findViewById(R.id.offer_view_pager);
                CirclePageIndicator circlePageIndicator = (CirclePageIndicator) inflate.findViewById(R.id.offer_view_pager_indicator);
                megaMenuViewHolder.bannerIndicator = circlePageIndicator;
                // Indicator colours are fixed once per holder, so binds only toggle its
                // visibility.
                megaMenuViewHolder.bannerIndicator.setFillColor(ContextCompat.getColor(megaMenuActivity, R.color.dark_gray_color));
                megaMenuViewHolder.bannerIndicator.setStrokeColor(ContextCompat.getColor(megaMenuActivity, R.color.light_gray_color));
                break;
            default:
                break;
        }
        return megaMenuViewHolder;
    }
}
