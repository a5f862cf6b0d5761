/*
 * Second onboarding step, which shows the widget chosen on the first screen (its image and title)
 * and lists that widget's children. Tapping a child that has no deep link drills down in place. It
 * loads the child's image and title into the sub-category views, swaps the adapter's items to the
 * child's children, and animates the dummy image aside. Tapping a child that has a deep link opens
 * the link, logs a click-stream event and closes this screen. A page view is tracked on create,
 * and the shared current-page name is set on each resume.
 */
package com.zalvilix.purpllechatbot.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.chat.OnboardWidget;
import com.squareup.picasso.Picasso;

import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import com.zalvilix.purpllebase.util.ItemClickListener;
import app.core.chat.adapter.OnboardWidgetAdapter;
import app.core.chat.listener.ImageClickListener;

public class NewChatOnboardingActivity2 extends BaseActivity implements ItemClickListener {

    public int imageOffset;
    public ImageView mainCategoryDummyImage, mainCategoryImage, subCategoriesImage;
    public CardView subCategoriesRoot;
    public TextView headingView;
    public OnboardWidget initWidget;
    public OnboardWidgetAdapter adapter;
    public CardView cardView;
    public TextView categoryNameView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_onboard2);
        Toolbar toolbarM = findViewById(R.id.tool_bar_generic);
        // Zero elevation removes the toolbar's shadow.
        toolbarM.setElevation(0);

        // initWidget must be present: onCreate dereferences it below without a null check.
        initWidget = getIntent().getParcelableExtra(getString(R.string.init_widget_key));

        mainCategoryDummyImage = findViewById(R.id.main_category_dummy_image);
        mainCategoryImage = findViewById(R.id.main_category_image);
        subCategoriesImage = findViewById(R.id.sub_categories_image);
        subCategoriesRoot = findViewById(R.id.sub_categories_root);
        headingView = findViewById(R.id.heading_title);
        cardView = findViewById(R.id.card);
        categoryNameView = findViewById(R.id.category_name);

        // getX is getLeft plus translationX, so this difference equals the image's translationX at
        // creation time.
        imageOffset = (int) (mainCategoryDummyImage.getX() - mainCategoryDummyImage.getLeft());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mainCategoryDummyImage.setVisibility(View.VISIBLE);

        // The list starts with the initial widget's children; the literal 2 is passed to the
        // adapter as given.
        adapter = new OnboardWidgetAdapter(this, this, 2, initWidget.getChilds());
        recyclerView.setAdapter(adapter);

        mainCategoryDummyImage.setOnClickListener(new ImageClickListener(this));

        setSupportActionBar(toolbarM);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String imageUrl = initWidget.getImageUrl();
        // Blank or null URLs are skipped; otherwise the same trimmed URL is loaded into both the
        // main and the dummy image, so the two match.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            Picasso.get().load(StringUtils2.buildImageUrl(this, imageUrl.trim())).placeholder(R.color.placeholder_color).into(mainCategoryImage, null);
            Picasso.get().load(StringUtils2.buildImageUrl(this, imageUrl.trim())).placeholder(R.color.placeholder_color).into(mainCategoryDummyImage, null);
        }

        String title = initWidget.getTitle();
        if (title != null && !title.trim().isEmpty()) {
            headingView.setText(title);
        }

        AnalyticsTracker.trackPageView(getApplicationContext(),"assistant_onboard", "default", "", "page", "");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        OnboardWidget widget = (OnboardWidget) item;

        String deepLinkUrl = widget.getDeepLinkUrl();
        // A null or blank deep link means the child is a category to drill into; otherwise the
        // link is followed.
        if (deepLinkUrl == null || deepLinkUrl.trim().isEmpty()) {

            String imageUrl = widget.getImageUrl();
            if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                Picasso.get().load(StringUtils2.buildImageUrl(this, imageUrl.trim())).placeholder(R.color.placeholder_color).into(subCategoriesImage, null);
            }

            String title = widget.getTitle();
            if (title != null && !title.trim().isEmpty()) {
                categoryNameView.setText(title);
            }

            // The adapter's item list is replaced directly, so notifyDataSetChanged is needed to
            // rebind every row.
            adapter.items = widget.getChilds();
            adapter.notifyDataSetChanged();

            ViewPropertyAnimator animator = mainCategoryDummyImage.animate();

            // At animation start the card fades out and the sub-category panel fades in after 100
            // ms; at the end the category name slides back to translationY 0 and becomes opaque.
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    cardView.animate().alpha(0f);
                    subCategoriesRoot.animate().alpha(1f).setStartDelay(100);

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    categoryNameView.animate().translationY(0).alpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Scaling both axes by -0.7 mirrors the image through its centre, which equals a
            // 180-degree turn. Adding rotation 180 gives a net 360 degrees, so the image ends
            // upright at 70% size, shifted left by the _20dp dimension.
            animator.translationX(-getResources().getDimension(R.dimen._20dp)).scaleX(-0.7f).scaleY(-0.7f).rotation(180);
        } else {
            DeepLinkNavigator.openDeepLink(this, deepLinkUrl);
            // For example, a link containing "chatAssistant" is logged as
            // "beauty_assistant_button", and any other link as "list_item_click".
            String clickEvent = deepLinkUrl.contains("chatAssistant") ? "beauty_assistant_button" : "list_item_click";
            EventDataBuilder.trackEvent(this,"CLICK_STREAM",AnalyticsTracker.buildInteractionEvent(null,null,null,
                    "assistant_onboard",null,initWidget.getTitle(),clickEvent,
                    widget.getTitle(),null,null));
            // The screen is finished after navigating, so Back from the deep-linked screen does
            // not return here.
            finish();
        }
    }

    @Override
    public void onResume() {
        // The shared current-page record is set to this screen each time it comes to the front,
        // before the superclass resume runs.
        PurplleApplication.currentPage.screenName = "assistant_onboard";
        super.onResume();
    }


}
