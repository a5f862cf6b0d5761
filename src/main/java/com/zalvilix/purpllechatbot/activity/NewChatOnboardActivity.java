/*
 * First screen of the chat assistant onboarding, which shows a one-column list of onboarding
 * widgets fetched from the server. When the network is up, onCreate requests the initial chat info
 * while a rotating view spins. A successful response in onResponse stores the widgets and fades
 * the spinner out through FadeOutListener. The toolbar's custom cart and search action views send
 * their clicks to onClick. The cart badge is refreshed from preferences when the menu is built and
 * on every resume. Tapping a widget opens either the shop-by-look screen or the second onboarding
 * step, using a shared-element transition, and logs a click-stream event.
 */
package com.zalvilix.purpllechatbot.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.chat.OnboardResponse;
import com.zalvilix.purpllechatbot.model.chat.OnboardWidget;
import com.squareup.picasso.Picasso;

import com.google.gson.Gson;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import app.prefs.AppPreferences;
import app.helpers.StringUtils2;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.ItemClickListener;
import app.core.chat.adapter.OnboardWidgetAdapter;
import app.core.chat.listener.FadeOutListener;
import com.zalvilix.purpllechatbot.network.ChatApiClient;
import com.zalvilix.purpllechatbot.network.ResponseListener;

import java.util.List;

import org.json.JSONObject;

public class NewChatOnboardActivity extends BaseActivity implements ItemClickListener, ResponseListener, View.OnClickListener {

    public TextView nameView;
    public TextView userInfoView;
    public ImageView rotateView;
    public RecyclerView recyclerView;
    public List<OnboardWidget> widgets;
    public OnboardWidgetAdapter adapter;
    public ChatApiClient requestHelper;
    public View infoLayout;

    public TextView cartCountView;

    static {
        // Runs once when the class loads, before any instance exists, and lets AppCompat inflate
        // vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_onboard);
        requestHelper = ChatApiClient.getInstance(this);
        // With no network no request is made, so onResponse never runs and widgets stays unset.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The path string also serves as the apiTag that onResponse switches on.
            requestHelper.makeRequest("social/discover/initial_chat_info", null, this, null);
        }

        rotateView = findViewById(R.id.rotate_view);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
        rotateView.startAnimation(animation);

        Toolbar toolBarM = findViewById(R.id.tool_bar_generic);
        toolBarM.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        nameView = findViewById(R.id.name);
        userInfoView = findViewById(R.id.user_info);

        recyclerView = findViewById(R.id.recycler_view);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation);
        recyclerView.setLayoutAnimation(controller);

        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));

        ImageView userImageView = findViewById(R.id.user_image);
        String imageUrl = AppPreferences.getProfileImage(getBaseContext());
        // The stored profile URL is dereferenced directly; an empty string skips loading, so the
        // layout's own image stays in place.
        if(!imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.profile_avatar).into(userImageView, null);
        }

        setSupportActionBar(toolBarM);
        StringUtils2.setupWindow(this);
        // getSupportActionBar is used without a null check because setSupportActionBar has just
        // installed the toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints every opaque pixel white.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        infoLayout = findViewById(R.id.info_layout);

    }

    @Override
    public void onResponse(String apiTag, JSONObject response) {
        switch (apiTag) {
            case "social/discover/initial_chat_info":
                OnboardResponse onboardResponse = new Gson().fromJson(response.toString(), OnboardResponse.class);
                // The status is matched case-insensitively, so "SUCCESS" and "success" are both
                // accepted; any other status leaves the spinner spinning and widgets unchanged.
                if (onboardResponse != null && onboardResponse.getStatus().equalsIgnoreCase("success")) {
                    widgets = onboardResponse.getWidgets();

                    // Fades the spinner to fully transparent over 100 ms, and FadeOutListener is
                    // given this activity to act on.
                    rotateView.animate().alpha(0.0f).setDuration(100).setListener(new FadeOutListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String apiTag, int errorCode, String errorMessage) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.menu_onboard, menu);

        MenuItem menuItem = menu.findItem(R.id.shop_cart);

        MenuItem menuSearch = menu.findItem(R.id.search);

        // Cart and search use custom RelativeLayout action views, so their taps reach onClick
        // through this listener rather than onOptionsItemSelected.
        RelativeLayout rootView = (RelativeLayout) menuItem.getActionView();
        cartCountView = rootView.findViewById(R.id.cart_counts);
        // Hidden at first; updateCartBadge decides whether it shows.
        cartCountView.setVisibility(View.INVISIBLE);
        ((TextView) rootView.findViewById(R.id.shop_cart)).setTextColor(Color.WHITE);
        rootView.setOnClickListener(this);

        // The badge view exists only from this point, so the earlier onResume call finds
        // cartCountView null and does nothing.
        updateCartBadge();

        RelativeLayout rootViewSearch = (RelativeLayout) menuSearch.getActionView();
        ((TextView) rootViewSearch.findViewById(R.id.search_icon)).setTextColor(Color.WHITE);
        rootViewSearch.setOnClickListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Reads the cart count string from preferences; exactly "0" keeps the badge hidden, and any
     * other value, such as "3", makes it visible with that text and attaches the pop animation.
     */
    public final void updateCartBadge() {
        if (cartCountView != null) {
            cartCountView.setVisibility(View.INVISIBLE);
            String cartNumber = AppPreferences.getCartCount(getApplicationContext());

            if (TextUtils.equals(cartNumber, "0")) {
                cartCountView.setVisibility(View.INVISIBLE);
            } else {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(cartNumber);
                Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_anim);
                cartCountView.setAnimation(bounceAnimation);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen returns, for example after the cart changed in
        // another screen.
        updateCartBadge();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        OnboardWidget widget = (OnboardWidget) item;
        Intent intent;
        // A null-safe, case-insensitive match on "by_look" routes to ChatShopByLookActivity; every
        // other widget, including one with no text key, goes to the second onboarding step.
        if(widget.getTextKey()!=null&&widget.getTextKey().equalsIgnoreCase("by_look")){
            intent = new Intent(this, ChatShopByLookActivity.class);
        }else{
            intent = new Intent(this, NewChatOnboardingActivity2.class);
        }
        // The tapped widget is passed on under "init_widget" for the next screen to build from.
        intent.putExtra("init_widget", widget);
        // The clicked view is paired with the transition name "chat" so it animates into the next
        // screen.
        startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this, view, "chat")
                        .toBundle());
        EventDataBuilder.trackEvent(this,"CLICK_STREAM",AnalyticsTracker.buildInteractionEvent(null,null,null,
                "assistant_onboard",null,null,"beauty_assistant_menu",widget.getTitle(),null,
                null));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_cart_bag) {
            // Opening the bag needs a network; without one only a short toast is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent();
                // The bag screen is started by its action string, an implicit intent, rather than
                // by class.
                intent.setAction("com.zalvilix.purplle.activity.ShopBagActivity");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                EventDataBuilder.trackEvent(this,"CLICK_STREAM",AnalyticsTracker.buildInteractionEvent(null,null,null,
                        "assistant_onboard",null,null,"action_bar_menu",
                        "cart",null,null));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.search) {
            // Search opens without a network check.
            Intent intent = new Intent();
            intent.setAction("com.zalvilix.purplle.activity.SearchActivity");
            startActivity(intent);
            EventDataBuilder.trackEvent(this,"CLICK_STREAM",AnalyticsTracker.buildInteractionEvent(null,null,null,
                    "assistant_onboard",null,null,"action_bar_menu",
                    "search",null,null));
        }
    }
}
