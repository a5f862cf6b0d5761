/*
 * Lets the user pick a category and then an occasion from a tree of OnboardWidget nodes passed in
 * the intent, then opens a story listing for that pair. The children of rootWidget are categories,
 * and the children of each category are occasions. selectedCategory and selectedOccasion start at
 * the first of each, and the reset button returns them there. Tapping a row stacks a
 * ShopByLookOptionsFragment, which is given the node whose children it should list and a flag for
 * the level. The results button builds a deep link from both selected ids and logs a click event.
 */
package com.zalvilix.purpllechatbot.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.chat.OnboardWidget;
import com.squareup.picasso.Picasso;

import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.modules.chatbot.fragment.ShopByLookOptionsFragment;
import com.squareup.picasso.RequestCreator;

public class ChatShopByLookActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the intent extra named by init_widget_key; onCreate reads its image, title and
     * children directly, so the extra must be present.
     */
    public OnboardWidget rootWidget;
    /**
     * Set to the first child of rootWidget in onCreate and on reset; the occasion picker lists
     * this node's children.
     */
    public OnboardWidget selectedCategory;
    /**
     * Set to the first child of selectedCategory in onCreate and on reset; its id forms the second
     * half of the deep-link type id.
     */
    public OnboardWidget selectedOccasion;
    public ImageView mainCategoryImage;
    public TextView titleText;
    public TextView categoryText;
    public TextView occasionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_by_look);
        StringUtils2.setupWindow(this);
        Toolbar toolbar = findViewById(R.id.tool_bar_generic);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The title is blanked so the toolbar shows only the up arrow; the screen's title goes
            // into titleText instead.
            actionBar.setTitle("");
        }

        rootWidget = getIntent().getParcelableExtra(getString(R.string.init_widget_key));

        mainCategoryImage = findViewById(R.id.main_category_image);
        titleText = findViewById(R.id.title);
        categoryText = findViewById(R.id.category_text);
        occasionText = findViewById(R.id.occasion_text);


        toolbar = findViewById(R.id.tool_bar_generic);
        LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
        LinearLayout occasionLayout = (LinearLayout) findViewById(R.id.occasion_layout);
        TextView down_arrow = (TextView) findViewById(R.id.down_arrow);
        TextView down_arrow_2 = (TextView) findViewById(R.id.down_arrow_2);
        TextView resetBtn = (TextView) findViewById(R.id.reset_btn);
        TextView resultsBtn = (TextView) findViewById(R.id.results_btn);
        categoryLayout.setOnClickListener(this);
        occasionLayout.setOnClickListener(this);
        down_arrow.setOnClickListener(this);
        down_arrow_2.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        resultsBtn.setOnClickListener(this);
        // With elevation zero, the toolbar casts no shadow over the content below it.
        toolbar.setElevation(0);

        String imageUrl = rootWidget.getImageUrl();
        // A missing or blank URL is skipped and the image view stays as laid out; otherwise the
        // trimmed URL goes through buildImageUrl, and a placeholder colour shows while it loads.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(this, imageUrl.trim()));
            requestCreator.placeholder(R.color.placeholder_color);
            requestCreator.into(mainCategoryImage, null);
        }
        String title = rootWidget.getTitle();
        if (title != null && !title.trim().isEmpty()) {
            titleText.setText(title);
        }

        // These defaults need at least one category, and at least one occasion under it; get(0)
        // fails on an empty list.
        selectedCategory = rootWidget.getChilds().get(0);
        categoryText.setText(selectedCategory.getTitle());

        selectedOccasion = selectedCategory.getChilds().get(0);
        occasionText.setText(selectedOccasion.getTitle());
        AnalyticsTracker.trackPageView(getApplicationContext(), "assistant_onboard", "default", "", "page", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home acts as back. The method returns false in every case, so the event is never
        // reported as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        FragmentTransaction transaction;
        Bundle bundle;
        int id = view.getId();
        // The row and its arrow share one action. The fragment gets the root node with is_category
        // true, so it lists categories. It is added on top rather than replacing anything, and it
        // goes on the back stack so that back removes it.
        if (id == R.id.category_layout || id == R.id.down_arrow) {
            fragment = new ShopByLookOptionsFragment();
            bundle = new Bundle();
            bundle.putParcelable(getString(R.string.init_widget_key), rootWidget);
            bundle.putBoolean(getString(R.string.is_category), true);
            fragment.setArguments(bundle);
            transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.category_list_fragment_holder, fragment, "Shop By Look Options").commit();

        } else if (id == R.id.occasion_layout || id == R.id.down_arrow_2) {
            fragment = new ShopByLookOptionsFragment();
            bundle = new Bundle();
            bundle.putParcelable(getString(R.string.init_widget_key), selectedCategory);
            bundle.putBoolean(getString(R.string.is_category), false);
            fragment.setArguments(bundle);
            transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.category_list_fragment_holder, fragment, "Shop By Look Options").commit();

        } else if (id == R.id.reset_btn) {
            selectedCategory = rootWidget.getChilds().get(0);
            categoryText.setText(selectedCategory.getTitle());

            selectedOccasion = selectedCategory.getChilds().get(0);
            occasionText.setText(selectedOccasion.getTitle());

        } else if (id == R.id.results_btn) {
            // type_id joins the two ids with a tilde, so category 12 and occasion 34 give "12~34".
            // The story title is the category title plus " looks", URI-encoded so spaces and
            // ampersands cannot break the query; "Party looks" becomes "Party%20looks".
            DeepLinkNavigator.openDeepLink(this, "shop.example://storylisting?type=hashtag&type_id="
                    + selectedCategory.getId() + "~" + selectedOccasion.getId()
                    + "&story_title=" + Uri.encode(selectedCategory.getTitle() + " looks"));
            // The event label spells out the choice, for example "Show me Party looks for
            // Wedding", under the root widget's title.
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent(null, null, null, "assistant_onboard", null,
                    rootWidget.getTitle(), "list_item_click",
                    "Show me " + selectedCategory.getTitle() + " looks for " + selectedOccasion.getTitle(), null, null);
            EventDataBuilder.trackEvent(this, "CLICK_STREAM", analyticsEvent);

        }

    }

}
