/*
 * Lets the user pick a skin shade from a list fetched from bot/skin_shade. The list is shown both
 * as a circular wheel, a RecyclerView laid out by CircleLayoutManager, and as a zoomed ViewPager,
 * kept in step with a seek bar through listener classes that receive this fragment. onCreateView
 * wires the views and then either shows a one-time tutorial or calls fetchShades. onResponse fills
 * shades, which both adapters and the seek bar read. A pick either returns a result to the
 * activity and finishes, or, in beauty-assistant mode, is shown in place through
 * showSelectedShade, which also posts it on the event bus. A skin-tone detector launched with
 * request code 100 can supply a shade through onActivityResult.
 */
package com.zalvilix.purpllechatbot.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.helper.CircleLayoutManager;
import com.zalvilix.purpllechatbot.model.complexion.SkinShade;
import com.zalvilix.purpllechatbot.model.complexion.SkinShadeResponse;
import com.squareup.picasso.Picasso;

import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import app.prefs.AppPreferences2;
import app.helpers.StringUtils2;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.ItemClickListener;
import app.modules.chatbot.adapter.ShadePagerAdapter;
import app.modules.chatbot.listener.ShadeImageClickListener;
import app.modules.chatbot.listener.ShadePageChangeListener;
import app.modules.chatbot.listener.ShadeSeekBarListener;
import app.modules.chatbot.listener.ShadeWheelScrollListener;
import app.modules.chatbot.listener.TooltipHideRunnable;
import app.modules.chatbot.listener.ZoomIconClickListener;
import com.zalvilix.purpllechatbot.network.ChatApiClient;
import com.zalvilix.purpllechatbot.network.ResponseListener;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.json.JSONObject;

public class ComplexionFinderFragment extends Fragment implements ItemClickListener, View.OnClickListener, ResponseListener {

    public RecyclerView wheelRecycler;
    /**
     * Set only by onResponse. ShadeAdapter, the pager adapter, the seek bar's maximum and the
     * right-arrow bounds checks all read it, so it stays null until the first successful fetch.
     */
    public List<SkinShade> shades;
    public View progressBar;
    /**
     * Created in onCreateView only if not already set; fetchShades sends its request through it.
     */
    public ChatApiClient requester;
    public CircleLayoutManager circleLayoutManager;
    public RelativeLayout zoomLayout;
    public RelativeLayout wheelLayout;
    public TextView leftIcon;
    public TextView rightIcon;
    public TextView leftListIcon;
    public TextView rightListIcon;
    public View skinDetectionLayout;
    public ViewPager shadesPager;
    public SeekBar shadeSeekBar;
    public View resultLayout;
    public ImageView selectedColorImage;
    public TextView selectedColorName;
    public TextView leftTooltip;
    public TextView rightTooltip;
    public View tutorialRoot;
    /**
     * Read from the arguments and false without them. When true, picks are shown in place instead
     * of finishing the activity, the skin-detection row is visible, the tutorial is skipped and
     * the wheel layout is resized.
     */
    public boolean fromBeautyAssistant;
    /**
     * Read only in beauty-assistant mode; when true, onCreateView shows the previously chosen
     * colour code and name straight away.
     */
    public boolean answered;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_complexion_finder, container, false);
        if (getArguments() != null) {
            fromBeautyAssistant = getArguments().getBoolean(getString(com.zalvilix.purpllebase.R.string.from_beauty_assistant), false);
        }
        if (requester == null) {
            requester = ChatApiClient.getInstance(getContext());
        }
        progressBar = root.findViewById(R.id.progress_bar);
        zoomLayout = root.findViewById(R.id.shade_zoom_layout);
        wheelLayout = root.findViewById(R.id.shade_wheel_layout);
        // In assistant mode the wheel takes half the screen height plus the _30dp dimension. The
        // halving is integer division done before the float is added: a 1920 px screen with the
        // dimension at 90 px gives 960 + 90 = 1050 px.
        if (fromBeautyAssistant) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            ViewGroup.LayoutParams layoutParams = wheelLayout.getLayoutParams();
            layoutParams.height = (int) ((height / 2) + getResources().getDimension(R.dimen._30dp));
        }
        leftIcon = root.findViewById(R.id.left_icon);
        rightIcon = root.findViewById(R.id.right_icon);
        leftListIcon = root.findViewById(R.id.left_list_icon);
        rightListIcon = root.findViewById(R.id.right_list_icon);
        wheelRecycler = root.findViewById(R.id.recycler);
        // The wheel is laid out by the custom circle manager; its getCurrentPosition is later used
        // by the list arrows to find the centred shade.
        circleLayoutManager = new CircleLayoutManager(getContext());
        wheelRecycler.setLayoutManager(circleLayoutManager);
        shadesPager = root.findViewById(R.id.shades_view_pager);
        skinDetectionLayout = root.findViewById(R.id.skin_dection);
        skinDetectionLayout.setVisibility(fromBeautyAssistant ? View.VISIBLE : View.GONE);
        shadeSeekBar = root.findViewById(R.id.seek_bar);
        TextView skinShadeHold = root.findViewById(R.id.skin_shade_label);
        resultLayout = root.findViewById(R.id.shade_result_layout);
        selectedColorImage = root.findViewById(R.id.selected_color_code);
        selectedColorName = root.findViewById(R.id.selected_color_name);
        leftTooltip = root.findViewById(R.id.left_tool_tip);
        rightTooltip = root.findViewById(R.id.right_tool_tip);
        root.findViewById(R.id.choose_other_shade).setOnClickListener(this);
        root.findViewById(R.id.camera_icon).setOnClickListener(this);
        root.findViewById(R.id.gallery_icon).setOnClickListener(this);
        // These layout settings are set before any adapter exists; the adapter is attached only in
        // onResponse.
        circleLayoutManager.fixedY = 100;
        circleLayoutManager.angleStep = 44;
        root.findViewById(R.id.back_icon).setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        leftListIcon.setOnClickListener(this);
        rightListIcon.setOnClickListener(this);
        tutorialRoot = root.findViewById(R.id.tutorial_root);
        root.findViewById(R.id.got_it).setOnClickListener(this);
        root.findViewById(R.id.tutorial_back_icon).setOnClickListener(this);
        // The tutorial shows once, and never in assistant mode. The preference is cleared at the
        // moment it shows, so later visits fetch straight away. While it is visible, the fetch
        // waits until got_it or the tutorial back icon is tapped.
        if (AppPreferences2.getInstance(getContext()).store.getBoolean("is_show_complexion_tutorial", true) && !fromBeautyAssistant) {
            tutorialRoot.setVisibility(View.VISIBLE);
            AppPreferences2.getInstance(getContext()).store.putBoolean("is_show_complexion_tutorial", false);
        } else {
            fetchShades();
            tutorialRoot.setVisibility(View.GONE);
        }
        if (fromBeautyAssistant) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            // These arguments are read only in assistant mode; when answered is set, the stored
            // colour code and name are passed to showSelectedShade, which hides the wheel and
            // detection rows.
            answered = getArguments().getBoolean(getString(R.string.is_answered));
            if (answered) {
                showSelectedShade(getArguments().getString(getString(R.string.selected_color_code)),
                        getArguments().getString(getString(R.string.selected_color_name)));
            }
        }

        // The scroll, seek-bar and page listeners are handed this fragment so they can keep the
        // wheel, seek bar and pager on the same shade index.
        wheelRecycler.addOnScrollListener(new ShadeWheelScrollListener(this));

        shadeSeekBar.setOnSeekBarChangeListener(new ShadeSeekBarListener(this));

        shadesPager.addOnPageChangeListener(new ShadePageChangeListener(this));
        AnalyticsTracker.trackPageView(getContext(), "complexion_finder", "default", "", "fragment", "");

        return root;
    }

    /**
     * Without a network, only a toast is shown and no request is sent. Otherwise the progress bar
     * shows until onResponse or onError hides it.
     */
    public final void fetchShades() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // The result comes back through onResponse or onError on this fragment, which
            // implements ResponseListener.
            requester.makeRequest("bot/skin_shade", null, (ResponseListener) this, null);
        } else {
            Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(String tag, JSONObject response) {
        // The callback can arrive after detach or after the view is gone.
        if (!isAdded() || getView() == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        Gson gson = new Gson();
        // The JSON is turned back into a string so Gson can parse it into SkinShadeResponse.
        SkinShadeResponse shadeResponse = gson.fromJson(response.toString(), SkinShadeResponse.class);
        // Only a status of "success", in any letter case, counts as success; anything else shows a
        // generic error toast.
        if (shadeResponse != null && shadeResponse.getStatus().equalsIgnoreCase("success")) {
            shades = shadeResponse.getShades();
            if (shades != null && !shades.isEmpty()) {
                if (shadeSeekBar != null) {
                    // The seek bar runs from 0 to size − 1, so each step is one shade index; 12
                    // shades give a maximum of 11.
                    shadeSeekBar.setMax(shades.size() - 1);
                }
                ShadePagerAdapter adapter = new ShadePagerAdapter(getContext(), shades, this);
                shadesPager.setAdapter(adapter);
                // Both the pager and the wheel are built from the same shades list, so index i
                // means the same shade in each.
                wheelRecycler.setAdapter(new ShadeAdapter());
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                wheelLayout.startAnimation(animation);
                if (fromBeautyAssistant) {
                    // The wheel mirrors the detection row. That row starts visible in assistant
                    // mode but is hidden once a shade has been shown, so an already answered
                    // screen keeps the wheel hidden after loading.
                    wheelLayout.setVisibility(skinDetectionLayout.getVisibility());
                    // The right-arrow tip shows only once per install. It fades in over 300 ms,
                    // and a TooltipHideRunnable is posted to run 2200 ms later on the main thread.
                    if (AppPreferences2.getInstance(getContext()).store.getBoolean("RIGHT_TIP", true)) {
                        AppPreferences2.getInstance(getContext()).store.putBoolean("RIGHT_TIP", false);
                        rightTooltip.animate().alpha(1.0f).setDuration(300).start();
                        new Handler(Looper.getMainLooper()).postDelayed(new TooltipHideRunnable(this, rightTooltip), 2200);
                    }
                } else {
                    wheelLayout.setVisibility(View.VISIBLE);
                }
                // The background gets a click listener only after shades load.
                getView().findViewById(R.id.root_layout).setOnClickListener(this);
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String message, int errorCode, String errorTag) {
        if (!isAdded()) {
            return;
        }
        // Unlike onResponse, this checks only isAdded before touching the progress bar.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        int id = view.getId();
        // Only the pager's pick button counts as a selection; other clicks reported through this
        // listener are ignored.
        if (id == R.id.pick_this_shade_btn) {
            // data is expected to be the SkinShade at this position, as supplied by
            // ShadePagerAdapter.
            SkinShade shade = (SkinShade) data;
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.image_src_key), shade.getShadeCode());
            intent.putExtra(getString(R.string.selected_color_code), shade.getShadeCode());
            intent.putExtra(getString(R.string.shade_name_key), shade.getShadeName());
            intent.putExtra(getString(R.string.entity_id_key), shade.getEmitMessage());
            intent.putExtra(getString(R.string.view_type_key), shade.getViewType());
            intent.putExtra(getString(R.string.hidden_msg), shade.getHiddenMessage());
            // The position is stored, and logged, counting from 1, so the third shade is reported
            // as 3.
            intent.putExtra(getString(R.string.item_position_key), position + 1);
            // The result is set in both modes, but only the standalone flow finishes the activity
            // to deliver it now.
            getActivity().setResult(Activity.RESULT_OK, intent);
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent(null, null,
                    null, "complexion_finder", null, null, "skin_shade", shade.getShadeCode(),
                    String.valueOf(position + 1), null);
            EventDataBuilder.trackEvent(getContext(), "CLICK_STREAM", analyticsEvent);
            if (!fromBeautyAssistant) {
                getActivity().finish();
            } else {
                showSelectedShade(shade.getShadeCode(), shade.getShadeName());
            }
        }
    }

    /**
     * The detector is found by its intent action, not its class. The flag tells it whether to take
     * a selfie or use the gallery, and request code 100 is the one onActivityResult checks.
     */
    public final void openSkinToneDetector(boolean isCamera) {

        Intent intent = new Intent();
        intent.setAction("com.zalvilix.purplle.SkinToneDetectorActivity");
        intent.putExtra(getString(R.string.is_take_selfie), isCamera);
        startActivityForResult(intent, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 100 is handled. A result without a colour code changes
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String shadeName = data.getStringExtra(getString(R.string.shade_name_key));
            String shadeCode = data.getStringExtra(getString(R.string.selected_color_code));
            if (shadeCode != null) {
                // A leading # is added when missing so Color.parseColor in showSelectedShade
                // accepts it: "C68642" becomes "#C68642".
                if (!shadeCode.startsWith("#")) {
                    shadeCode = "#" + shadeCode;
                }
                showSelectedShade(shadeCode, shadeName);
            }
        }
        // The superclass is called for every result, after the shade is shown.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_icon) {
            // Going back from zoom first moves the wheel to the pager's current shade, so both
            // show the same index.
            int centerItem = shadesPager.getCurrentItem();
            wheelRecycler.scrollToPosition(centerItem);
            zoomLayout.setVisibility(View.GONE);
            wheelLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.left_icon) {
            int centrePosition = shadesPager.getCurrentItem();
            // The pager arrows stop at the ends: no move before index 0 or past index size − 1.
            if (centrePosition != 0) {
                shadesPager.setCurrentItem(centrePosition - 1);
            }
        } else if (id == R.id.right_icon) {
            int centrePosition = shadesPager.getCurrentItem();
            // This reads shades.size(), so it relies on shades having been loaded.
            if (centrePosition != shades.size() - 1) {
                shadesPager.setCurrentItem(centrePosition + 1);
            }
        } else if (id == R.id.left_list_icon) {
            // Tapping a wheel arrow fades its tooltip out over 400 ms, then steps the wheel by one
            // within bounds.
            leftTooltip.animate().alpha(0.0f).setDuration(400).start();
            int centrePosition = circleLayoutManager.getCurrentPosition();
            if (centrePosition != 0) {
                wheelRecycler.scrollToPosition(centrePosition - 1);
            }
        } else if (id == R.id.right_list_icon) {
            rightTooltip.animate().alpha(0.0f).setDuration(400).start();
            int centrePosition = circleLayoutManager.getCurrentPosition();
            if (centrePosition != shades.size() - 1) {
                wheelRecycler.scrollToPosition(centrePosition + 1);
            }
        } else if (id == R.id.got_it || id == R.id.tutorial_back_icon) {
            // Closing the tutorial starts the fetch that was held back in onCreateView.
            tutorialRoot.setVisibility(View.GONE);
            fetchShades();
        } else if (id == R.id.root_layout) {
            // Taps on the background are consumed without action
        } else if (id == R.id.choose_other_shade) {
            // Reverses showSelectedShade: the wheel and detection rows return and the result and
            // zoom views are hidden.
            wheelLayout.setVisibility(View.VISIBLE);
            skinDetectionLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            zoomLayout.setVisibility(View.GONE);
        } else if (id == R.id.camera_icon) {
            // The camera icon opens the detector in selfie mode; the gallery icon opens it
            // without.
            openSkinToneDetector(true);
        } else if (id == R.id.gallery_icon) {
            openSkinToneDetector(false);
        }
    }

    @Override
    public void onResume() {
        // The screen name is recorded before the superclass's onResume runs.
        PurplleApplication.currentPage.screenName = "complexion_finder";
        super.onResume();
    }

    /**
     * shadeCode is a colour string that Color.parseColor accepts, or an image URL for image-type
     * shades. The code is also posted on the event bus for the assistant.
     */
    public final void showSelectedShade(String shadeCode, String shadeName) {
        // The result view replaces the wheel and detection rows.
        resultLayout.setVisibility(View.VISIBLE);
        wheelLayout.setVisibility(View.GONE);
        skinDetectionLayout.setVisibility(View.GONE);
        selectedColorName.setText(shadeName);
        try {
            // Colour strings tint the image view directly.
            selectedColorImage.setColorFilter(Color.parseColor(shadeCode));
        } catch (IllegalArgumentException e) {
            // Image-type shades carry an image URL instead of a colour.
            selectedColorImage.clearColorFilter();
            if (!shadeCode.trim().isEmpty()) {
                Picasso.get().load(StringUtils2.buildImageUrl(getContext(), shadeCode)).into(selectedColorImage);
            }
        }
        // Every call posts the code on the default EventBus as COMPLEXION_FINDER_DATA, whether it
        // was parsed as a colour or loaded as an image, and also when it comes from the saved
        // arguments in onCreateView.
        final EventBusMessage eventBusMessage = new EventBusMessage(EventBusMessage.MessageType.COMPLEXION_FINDER_DATA);
        eventBusMessage.setData(shadeCode);
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * Wheel adapter. It is an inner class so it can read the fragment's shades list and context;
     * each item is drawn as a colour swatch or an image.
     */
    public class ShadeAdapter extends RecyclerView.Adapter<ShadeAdapter.ShadeViewHolder> {

        public class ShadeViewHolder extends RecyclerView.ViewHolder {

            public ImageView shadeImage;
            public TextView shadeName;
            public TextView zoomIcon;

            public ShadeViewHolder(View itemView) {
                super(itemView);
                shadeImage = itemView.findViewById(R.id.image);
                shadeName = itemView.findViewById(R.id.shade_name);
                zoomIcon = itemView.findViewById(R.id.zoom_box_icon);
            }
        }

        @Override
        public ShadeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Items are inflated from the fragment's context and not attached to the parent; the
            // RecyclerView adds them itself.
            return new ShadeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.shade_wheel_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ShadeViewHolder holder, int position) {
            final SkinShade shade = shades.get(position);
            // The view type decides how shadeCode is read: for "image" it is an image URL,
            // otherwise a colour string.
            if (shade.getViewType().equalsIgnoreCase("image")) {
                holder.shadeImage.setBackgroundColor(Color.TRANSPARENT);
                String imageUrl = shade.getShadeCode();
                // A missing or blank image URL falls back to a plain grey swatch.
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                    RequestCreator requestCreator = Picasso.get().load(StringUtils2.buildImageUrl(getContext(), imageUrl));
                    requestCreator.placeholder(R.color.placeholder_color);
                    requestCreator.into(holder.shadeImage, null);
                } else {
                    holder.shadeImage.setBackgroundColor(Color.GRAY);
                }
            } else {
                // Non-image codes must be in a format Color.parseColor accepts, or this throws.
                holder.shadeImage.setBackgroundColor(Color.parseColor(shade.getShadeCode()));
            }
            holder.shadeName.setText(shade.getShadeName());
            // The click listeners get the adapter and the position, so a tap on a swatch or on its
            // zoom icon can be traced back to the shade.
            holder.zoomIcon.setOnClickListener(new ZoomIconClickListener(this, position));
            holder.shadeImage.setOnClickListener(new ShadeImageClickListener(this, shade, position));
        }


        @Override
        public int getItemCount() {
            // Reads shades directly, so the adapter is attached only after onResponse has set a
            // non-empty list.
            return shades.size();
        }

    }
}
