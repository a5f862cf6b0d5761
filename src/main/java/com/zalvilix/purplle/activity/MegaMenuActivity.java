/*
 * Shows a category menu as one RecyclerView list that is filled in over several network calls.
 * initPage reads the category id, and loadMegaMenu sends a request tagged "megamenu". onResponse
 * flattens that reply into Child rows: a banner, a header, one row per styled block, and one
 * placeholder per recommendation. It also sends one request per recommendation, tagged with its
 * placeholder's index. Later replies and failures (reportEvent) replace those placeholders in
 * place. Search opens as a fragment on the back stack, which onNewIntent pops before loading
 * again.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.api.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.ui.MegaMenuAdapter;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.SearchFragment;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.megaMenu.Child;
import com.zalvilix.purplle.model.megaMenu.DetailMegaMenuResponse;
import com.zalvilix.purplle.model.megaMenu.Menu;
import com.zalvilix.purplle.model.megaMenu.QuickLinks;
import com.zalvilix.purplle.model.recommendation.RecommendationResult;
import com.zalvilix.purplle.model.recommendation.RecommendationValue;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MegaMenuActivity extends AndroidBaseActivity implements View.OnClickListener, ResultCallback<Object>, MessageCallback, ItemClickListener {
   /**
    * Static, so the value is shared by every instance, and the last menu loaded wins.
    */
   public static String menuName;
   public RecyclerView recyclerView;
   public LinearLayout networkErrorContainer;
   public MaterialProgressBar progressBar;
   public ArrayList<Child> children;
   public MegaMenuAdapter adapter;
   public String menuId;
   public SearchFragment searchFragment;
   public static String catId;
   /**
    * Kept so initPage can remove the old listener before adding a new one; otherwise every
    * onNewIntent would stack one more listener.
    */
   private RecyclerView.OnScrollListener scrollListener;

   @Override
   public final void onItemClick(View view, int position, Object item) {
   }

   @Override
   public final void onResponse(JSONObject response, Object tag) {
      // The tag text is either "megamenu" or a recommendation URL, and the code holds the row
      // index of a recommendation.
      TaggedString requestTag = (TaggedString)tag;
      this.networkErrorContainer.setVisibility(View.GONE);
      this.progressBar.setVisibility(View.GONE);
      String requestName = requestTag.text;
      if (requestName.equals("megamenu")) {
         DetailMegaMenuResponse menuResponse = new Gson().fromJson(response.toString(), DetailMegaMenuResponse.class);
         // A null reply or a status other than the success string shows the error view, and the
         // list is left as it was.
         if (menuResponse == null || !menuResponse.getStatus().equalsIgnoreCase(this.getString(R.string.success))) {
            StringUtils2.showErrorView(this, this.networkErrorContainer, this.getString(R.string.something_went_wrong), requestName, this);
            return;
         }

         // The list is rebuilt on every menu reply, so row 0 is always the banner (type 15) and
         // row 1 the header (type 1).
         this.children = new ArrayList<>();
         // Only the first menu in the reply is shown.
         Menu menu = menuResponse.getMenu().get(0);
         Child bannerChild = new Child();
         bannerChild.setBanners(menuResponse.getBannerList());
         bannerChild.setType(15);
         bannerChild.setxId(menuResponse.getxId());
         this.children.add(bannerChild);
         Child headerChild = new Child();
         headerChild.setType(1);
         headerChild.setName(menu.getName());
         headerChild.setDescription(menu.getDescription());
         headerChild.setDeepLinkUrl(menu.getDeepLinkUrl());
         QuickLinks quickLinks = menu.getQuickLinks();
         if (quickLinks != null) {
            headerChild.setQuickLinkTitle(quickLinks.getTitle());
            headerChild.setQuickLinks(quickLinks.getLinks());
         }

         // initPage already reported page info before this name was known, so it is reported again
         // here with the real name.
         menuName = menu.getName();
         this.setPageInfo("page_mega_menu", catId, menuName);
         this.menuId = menu.getId();
         headerChild.setId(this.menuId);
         this.children.add(headerChild);
         Iterator blockIterator = menu.getChild().iterator();

         while(blockIterator.hasNext()) {
            Child block = (Child)blockIterator.next();
            // Blocks with no look are skipped. A look outside the switch keeps type -1 but is
            // still added, and matching ignores case, so "L1-Brand-V3" maps to 8.
            if (block.getBlockLook() != null && !block.getBlockLook().isEmpty()) {
               int blockType = -1;
               switch(block.getBlockLook().toLowerCase()) {
                  case "l1-block-v1":
                     blockType = 13;
                     break;
                  case "l1-block-v2":
                     blockType = 14;
                     break;
                  case "l1-brand-v1":
                     blockType = 6;
                     break;
                  case "l1-brand-v2":
                     blockType = 7;
                     break;
                  case "l1-brand-v3":
                     blockType = 8;
                     break;
                  case "l1-brand-v4":
                     blockType = 9;
                     break;
                  case "l1-brand-v5":
                     blockType = 10;
                     break;
                  case "l1-brand-v6":
                     blockType = 11;
                     break;
                  case "l1-brand-v7":
                     blockType = 12;
                     break;
                  case "l1-cat":
                     blockType = 4;
                     break;
                  case "l1-cat-brand":
                     blockType = 5;
               }

               block.setType(blockType);
               this.children.add(block);
            }
         }

         List<RecommendationResult> results = menuResponse.getResult();
         int resultCount;
         // A missing result list counts as zero recommendations.
         if (results != null) {
            resultCount = results.size();
         } else {
            resultCount = 0;
         }

         if (resultCount > 0) {
            // Each recommendation gets a placeholder row that is replaced when its response arrives.
            for(int i = 0; i < resultCount; ++i) {
               Child placeholder = new Child();
               placeholder.setType(3);
               RecommendationResult result = results.get(i);
               // Read before the placeholder is added, so it equals the placeholder's own index;
               // for example, a banner, a header and three blocks put the first placeholder at 5
               // and the next at 6.
               int position = this.children.size();
               RecommendationValue value = result.getValue();
               TaggedString recommendationTag = new TaggedString();
               recommendationTag.text = value.getUrl();
               recommendationTag.code = position;
               ApiUtils.sendRequest(this, null, recommendationTag, null, this);
               this.children.add(placeholder);
            }

         }

         this.recyclerView.setVisibility(View.VISIBLE);
         this.adapter = new MegaMenuAdapter(this, this.children, this);
         this.recyclerView.setAdapter(this.adapter);
      } else {
         // Replies whose index is past the end of the current list are dropped.
         if (requestTag.code < this.children.size()) {
            RecommendationResponse recommendationResponse = new Gson().fromJson(response.toString(), RecommendationResponse.class);
            if (recommendationResponse != null) {
               List<Items> items = recommendationResponse.getItems();
               // Removing the placeholder and then inserting at the same index replaces the row,
               // so the positions of later rows stay the same.
               if (this.children.get(requestTag.code).getType() == 3) {
                  this.children.remove(requestTag.code);
               }

               Child recommendationChild = new Child();
               // Non-empty items become a recommendation row (type 2); an empty or missing item
               // list becomes an empty row (type 16).
               if (items != null && items.size() > 0) {
                  recommendationChild.setType(2);
                  recommendationChild.setRecoChild(items);
                  recommendationChild.setName(recommendationResponse.getTitle());
                  recommendationChild.setExperimentalId(recommendationResponse.getExperimentalId());
                  recommendationChild.setWidgetId(recommendationResponse.getWidgetId());
               } else {
                  recommendationChild.setType(16);
               }

               this.children.add(requestTag.code, recommendationChild);
               // The list size does not change in the replace case, so a single-item change is
               // enough.
               this.adapter.notifyItemChanged(requestTag.code);
            }
         }
      }
   }

   @Override
   public final void reportEvent(String error, String errorType, String message, int statusCode, Object tag, String errorDetails) {
      // As in onResponse, the tag text tells a menu failure apart from a recommendation failure.
      String requestName = ((TaggedString)tag).text;
      if (requestName.equals("megamenu")) {
         // Retryable statuses, and failures without a message, show the error view with retry.
         // Other failures only show a short toast.
         if (app.helpers.ApiUtils.isRetryableStatus(statusCode) || !StringUtils2.isNotEmpty(message)) {
            String errorMessage = message;
            // A retryable status with message "Timeout" shows "Timeout"; an empty message is
            // replaced by the generic text.
            if (!StringUtils2.isNotEmpty(message)) {
               errorMessage = this.getString(R.string.something_went_wrong);
            }

            StringUtils2.showErrorView(this, this.networkErrorContainer, errorMessage, requestName, this);
         } else if (StringUtils2.isNotEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
         }
      } else {
         ArrayList<Child> list = this.children;
         // A failed recommendation replaces its own row with an empty row only if it is still a
         // placeholder, so the indexes of later rows stay valid. The adapter then gets the same
         // list and a full refresh.
         int position = ((TaggedString)tag).code;
         // A null list or an index past the end does nothing.
         if (list != null && position < list.size() && list.get(position).getType() == 3) {
            Child emptyChild = new Child();
            emptyChild.setType(16);
            this.children.set(position, emptyChild);
            MegaMenuAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
               currentAdapter.children = this.children;
               currentAdapter.notifyDataSetChanged();
            }
         }
      }
   }

   public final void loadMegaMenu() {
      // Hides the list and the error view and shows progress; onResponse hides progress again.
      this.networkErrorContainer.setVisibility(View.GONE);
      this.progressBar.setVisibility(View.VISIBLE);
      this.recyclerView.setVisibility(View.GONE);
      HashMap<String, String> params = new HashMap<>();
      // The intent's "fields" extra is sent on under the same key, and the version is fixed at v2.
      params.put(this.getString(R.string.fields), this.getIntent().getStringExtra(this.getString(R.string.fields)));
      params.put(this.getString(R.string.version), "v2");
      TaggedString menuTag = new TaggedString();
      menuTag.text = "megamenu";
      ApiUtils.sendRequest(this, params, menuTag, null, this);
   }

   public final void initPage() {
      if (this.scrollListener != null) {
         this.recyclerView.removeOnScrollListener(this.scrollListener);
      }
      this.scrollListener = new MegaMenuScrollListener(this);
      this.recyclerView.addOnScrollListener(this.scrollListener);
      // Read again on every call, so a new intent switches the category.
      catId = this.getIntent().getStringExtra(this.getString(R.string.cat_id));
      this.loadMegaMenu();
      this.setupScreen(true, true, true, false);
      this.setPageInfo("page_mega_menu", catId, menuName);
      AnalyticsTracker.trackPageView(this.getBaseContext(), "page_mega_menu", catId, "", "page", "");
   }

   @Override
   public final void onBackPressed() {
      // An attached search fragment is reset instead of the screen being left, but the exit
      // animation below runs in both cases.
      SearchFragment fragment = this.searchFragment;
      if (fragment != null && fragment.isAdded()) {
         this.searchFragment.resetSearchScreen();
      } else {
         super.onBackPressed();
      }

      if (this.getIntent().getBooleanExtra(this.getString(R.string.is_from_navigation_drawer), false)) {
         this.overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
      } else {
         this.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
      }

   }

   /**
    * Each tap adds a new SearchFragment under the back stack name "search", which onNewIntent pops
    * by that name.
    */
   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.search) {
         this.searchFragment = new SearchFragment();
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         Bundle arguments = new Bundle();
         arguments.putBoolean(this.getString(R.string.is_fragment), true);
         this.searchFragment.setArguments(arguments);
         transaction.add(R.id.fragment_container, this.searchFragment, "search");
         transaction.addToBackStack("search");
         // Allowing state loss keeps a commit made after the state is saved from throwing.
         transaction.commitAllowingStateLoss();
         // The up arrow is hidden while search is shown; the home item still leads to
         // onBackPressed.
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      } else {
         super.onClick(view);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_mega_menu);
      StringUtils2.setupToolbar(this);
      StringUtils2.setupWindow(this);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setHomeButtonEnabled(true);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setTitle("");
      }

      this.recyclerView = (RecyclerView)this.findViewById(R.id.mega_menu_recycler);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.networkErrorContainer = (LinearLayout)this.findViewById(R.id.network_error_container);
      this.progressBar = (MaterialProgressBar)this.findViewById(R.id.progress_bar);
      this.baseProgressBar = this.progressBar;
      // Runs after the views are bound, because initPage uses recyclerView.
      this.initPage();
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // POP_BACK_STACK_INCLUSIVE pops the "search" entry too, together with everything above it.
      if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
         this.getSupportFragmentManager().popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

      // Set before initPage so that initPage reads the new intent's extras.
      this.setIntent(intent);
      this.initPage();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Home goes through onBackPressed so the search reset and the exit animation apply.
      if (item.getItemId() != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      } else {
         this.onBackPressed();
         return true;
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.invalidateOptionsMenu();
   }

   @Override
   public final void onMessage(String message) {
      // The error view is given this activity as its callback, and any message reloads the whole
      // menu.
      this.loadMegaMenu();
   }
}
