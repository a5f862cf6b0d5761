/*
 * Shows an order's shipment progress as a list inside a full-screen dialog. On view creation it
 * sets up the toolbar and list, then sends an "ordertrack" request with the ship and order ids
 * taken from the fragment arguments. The reply comes back to this same object through onResponse
 * or onError. A successful reply is parsed with Gson into a list of track steps, which may gain an
 * extra carrier row built from further arguments, and is handed to TrackAdapter. TrackAdapter
 * picks a row layout for each step from its type string. Failures either resend the request, show
 * a retry panel that calls onRetry, or show a toast.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.TrackOrder.Track;
import com.zalvilix.purplle.bean.model.TrackOrder.TrackOrderResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackFragment extends DialogFragment implements ApiCallback<String>,RetryListener {
    /**
     * These three views are set in setupViews and read by the request callbacks, so they are only
     * usable after onCreateView has run.
     */
    private RecyclerView recyclerView;
    private MaterialProgressBar progressBar;
    private LinearLayout errorContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's own title bar because the layout brings its own
        // toolbar; theme 0 keeps the default theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Without this, onCreateOptionsMenu would not be called for this fragment, and the menu
        // would not be cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_fragment_layout, container, false);
        setupViews(view);
        // loadTrackOrder shows the progress bar found by setupViews, so the two calls must stay in
        // this order.
        loadTrackOrder();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing the dialog becomes a back press on the host activity; the null check skips
        // this once the fragment is detached.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog exists by then. It takes the full
        // screen width and the height less 50 pixels, so a 1080 by 1920 display gives a centered
        // 1080 by 1870 window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels - 50);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void setupViews(View view) {
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        errorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tool_bar_generic);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Each span covers the whole title: the app typeface, medium gray, and a size of 18
            // density-independent pixels.
            SpannableString title = new SpannableString("Track Shipment");
            title.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(getContext())), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.medium_gray_color)), 0, title.length(), 0);
            title.setSpan(new AbsoluteSizeSpan(18, true), 0, title.length(), 0);
            actionBar.a(title);
            actionBar.c(true);
            actionBar.a(true);
            actionBar.d(R.drawable.cross_vector);
        }
    }

    private void loadTrackOrder() {
        // The progress bar shows for every request, retries included, and both onResponse and
        // onError hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // The same string resources serve as request keys and as argument keys, so the caller must
        // store the ids under those resource strings.
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ship_id), getArguments().getString(getString(R.string.ship_id)));
        params.put(getString(R.string.order_id), getArguments().getString(getString(R.string.order_id)));
        // The callbacks get back a tag, which they pass to the error panel and to onRetry; onRetry
        // ignores it and sends this same request again.
        ApiClient.sendRequest(getContext(), params, "ordertrack", this);
    }

    @Override
    public void onResponse(Object result, String tag) {
        // A reply can arrive after the fragment has left its activity; then getString and the
        // views can no longer be used, so the reply is dropped.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            TrackOrderResponse trackOrderResponse = new Gson().fromJson(result.toString(), TrackOrderResponse.class);
            // Only a status equal to the success string, ignoring case, builds the list; a null
            // parse or any other status shows the generic error panel with retry.
            if (trackOrderResponse != null && trackOrderResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                // The server's final step is retyped to "lastnode" so it binds as view type 3,
                // which draws no connecting lines. This must run before the carrier row is
                // appended, or that row would be retyped instead. An empty list has no final step.
                if (!trackOrderResponse.getTrack().isEmpty())
                    trackOrderResponse.getTrack().get(trackOrderResponse.getTrack().size() - 1).setType("lastnode");
                // is_trackable defaults to 0 when absent, so the carrier row is added only when
                // the caller sets it to exactly 1. The row's type "track" maps to view type 4, and
                // it goes after the last step.
                if (getArguments().getInt(getString(R.string.is_trackable), 0) == 1) {
                    Track track = new Track();
                    track.setCarrierContact(getArguments().getString(getString(R.string.carrier_contact)));
                    track.setCarrierName(getArguments().getString(getString(R.string.carrier_name)));
                    track.setDeepLink(getArguments().getString(getString(R.string.deeplink_url)));
                    track.setType("track");
                    trackOrderResponse.getTrack().add(track);
                }
                // A new adapter is set on each successful load, so a retry replaces the old rows
                // instead of adding to them.
                recyclerView.setAdapter(new TrackAdapter(getContext(), trackOrderResponse.getTrack()));
            } else {
                NetworkErrorHelper.showNetworkError(getContext(), errorContainer, getString(R.string.something_went_wrong), tag, this);
            }
        }
    }

    @Override
    public void onError(String message, int statusCode, String tag) {
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            // 406: the request is sent again
            if (statusCode == 406) {
                onRetry(tag);
            } else if (NetworkErrorHelper.isNetworkError(statusCode)) {
                NetworkErrorHelper.showNetworkError(getContext(), errorContainer, message, tag, this);
            } else if (message != null && !message.trim().isEmpty()) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRetry(String tag) {
        // Called by the error panel and by the 406 branch; it repeats the request with the same
        // arguments.
        loadTrackOrder();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items that the activity or other fragments added, so the toolbar carries no
        // menu items.
        menu.clear();
    }

    /**
     * Holds the views for one row. Which fields get filled depends on the view type: carrier
     * fields stay null in step rows, and step fields stay null in the carrier row.
     */
    private class TrackViewHolder extends RecyclerView.ViewHolder {
        private View line1;//line above node
        private View line2;//line below node

        private TextView nodeText;
        private TextView labelText;
        private TextView messageText;

        private LinearLayout trackingLayout;
        private TextView courierText;
        private TextView callButton;
        private TextView orLayout;

        public TrackViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 4) {
                courierText = (TextView) itemView.findViewById(R.id.track_courier);
                trackingLayout = (LinearLayout) itemView.findViewById(R.id.tracking_layout);
                callButton = (TextView) itemView.findViewById(R.id.call_courier_service);
                orLayout = (TextView) itemView.findViewById(R.id.or_layout);
            } else {
                line1 = itemView.findViewById(R.id.line1);
                line2 = itemView.findViewById(R.id.line2);
                nodeText = (TextView) itemView.findViewById(R.id.node);
                labelText = (TextView) itemView.findViewById(R.id.label);
                messageText = (TextView) itemView.findViewById(R.id.message);
            }
        }
    }

    /**
     * Binds each step to a row. The four status colors are resolved once in the constructor, so
     * statusColor only has to choose between them.
     */
    private class TrackAdapter extends RecyclerView.Adapter<TrackViewHolder> {
        private Context context;
        private ArrayList<Track> tracks;
        private final int platinumColor;
        private final int parsianRedColor;
        private final int seaGreenColor;
        private final int orangeColor;

        TrackAdapter(Context context, ArrayList<Track> tracks) {
            this.context = context;
            // The list is held as given, so it includes the carrier row that onResponse appended.
            this.tracks = tracks;
            this.platinumColor = ContextCompat.getColor(this.context, R.color.platinum);
            this.parsianRedColor = ContextCompat.getColor(this.context, R.color.parsian_red);
            this.seaGreenColor = ContextCompat.getColor(this.context, R.color.sea_green);
            this.orangeColor = ContextCompat.getColor(this.context, R.color.orange);
        }

        @Override
        public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 4 inflates the carrier layout; every other type, including the fallback 0,
            // inflates the step layout.
            if (viewType == 4)
                return new TrackViewHolder(LayoutInflater.from(context).inflate(R.layout.tracking_button_layout, parent, false), viewType);
            else
                return new TrackViewHolder(LayoutInflater.from(context).inflate(R.layout.track_order_list_item, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(TrackViewHolder holder, int position) {
            Track track = tracks.get(position);
            switch (holder.h()) {
                // This branch colors the node by the step's own status, and colors both lines by
                // the next row's status.
                case 1:
                    holder.line1.setVisibility(View.VISIBLE);
                    int trackColor = statusColor(track.getStatus());
                    int defaultColor = statusColor(tracks.get(position + 1).getStatus());//Next item's status color
                    // The lower line is hidden only when the next row's type is "innernode"; any
                    // other next type, or no next row, keeps it visible.
                    if (position + 1 < tracks.size() && tracks.get(position + 1).getType().equalsIgnoreCase("innernode"))
                        holder.line2.setVisibility(View.GONE);
                    else
                        holder.line2.setVisibility(View.VISIBLE);

                    // Only the first row gets 3 pixels of top padding. The else branch resets it
                    // because recycled rows may still carry the padding from position 0.
                    if (position == 0)
                        holder.nodeText.setPadding(0, 3, 0, 0);
                    else
                        holder.nodeText.setPadding(0, 0, 0, 0);

                    holder.line1.setBackgroundColor(defaultColor);
                    holder.line2.setBackgroundColor(defaultColor);
                    // The scale is set on each bind here because a recycled row may still hold the
                    // smaller scale that bindIconGlyph applied.
                    holder.nodeText.setScaleX(1.3f);
                    holder.nodeText.setScaleY(1.3f);
                    holder.nodeText.setTextColor(trackColor);
                    bindTitle(track, holder);
                    bindMessage(track.getMsg(), holder);
                    setStatusIcon(holder, track.getStatus());
                    break;
                case 2:
                    // This branch draws only the upper line, colored by the next row's status; the
                    // node shows the step's icon glyph instead of a status circle.
                    holder.line2.setVisibility(View.GONE);
                    holder.line1.setVisibility(View.VISIBLE);
                    int color = statusColor(tracks.get(position + 1).getStatus());
                    holder.line1.setBackgroundColor(color);
                    bindIconGlyph(track.getIcon(), holder);
                    bindTitle(track, holder);
                    bindMessage(track.getMsg(), holder);
                    break;
                case 3:
                    // No lines are drawn. The node takes the step's status color and shows the
                    // icon glyph if one is given, otherwise the status circle; a known icon then
                    // replaces the color with its own.
                    holder.line1.setVisibility(View.GONE);
                    holder.line2.setVisibility(View.GONE);
                    int trackColor2 = statusColor(track.getStatus());
                    holder.nodeText.setTextColor(trackColor2);
                    bindTitle(track, holder);
                    bindMessage(track.getMsg(), holder);
                    if (track.getIcon() == null || track.getIcon().trim().isEmpty())
                        setStatusIcon(holder, track.getStatus());
                    else
                        bindIconGlyph(track.getIcon(), holder);
                    break;
                case 4:
                    bindCarrier(holder, track);
                    break;
            }
        }


        //grey status shows an empty circle, any other status a filled one
        private void setStatusIcon(TrackViewHolder holder, String status) {
            // The comparison ignores case, so "Grey" also gives the empty circle.
            if (status.equalsIgnoreCase("grey"))
                holder.nodeText.setText(R.string.circular_unchecked_box);
            else
                holder.nodeText.setText(R.string.circular_filled_icon);
        }

        //bind message
        private void bindMessage(String message, TrackViewHolder holder) {
            // A whitespace-only message counts as none and hides the view, so a recycled row never
            // shows an older message.
            if (message != null && !message.trim().isEmpty()) {
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageText.setText(message);
            } else
                holder.messageText.setVisibility(View.GONE);
        }

        //bind node glyph from the track's icon name
        private void bindIconGlyph(String icon, TrackViewHolder holder) {
            // The 1.2 scale is set before the switch so that "box-p" can shrink it to 1.05. An
            // icon name outside the four cases keeps this scale but leaves the node's earlier text
            // and color in place.
            holder.nodeText.setScaleX(1.2f);
            holder.nodeText.setScaleY(1.2f);
            switch (icon) {
                case "box":
                    holder.nodeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.nodeText.setText(R.string.packaging_icon);
                    break;
                case "box-p":
                    holder.nodeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.nodeText.setText(R.string.beauty_box_icon);
                    holder.nodeText.setScaleX(1.05f);
                    holder.nodeText.setScaleY(1.05f);
                    break;
                case "question":
                    holder.nodeText.setTextColor(ContextCompat.getColor(context, R.color.silver));
                    holder.nodeText.setText(R.string.question_icon);
                    break;
                case "exclamation":
                    holder.nodeText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    holder.nodeText.setText(R.string.exclamation_icon);
                    break;
            }
        }


        /**
         * The date goes on its own line after the label, in dark gray. For example, label "Packed"
         * (6 chars) starts the gray span at index 6, which covers the newline and the date. A
         * missing label leaves the date alone, all in dark gray. The label is shown alone only
         * when the date is blank. If both are blank the view is hidden.
         */
        private void bindTitle(Track track, TrackViewHolder holder) {
            SpannableString title = null;
            String label = track.getTitle();
            String date = track.getDate();
            if (date != null && !date.trim().isEmpty()) {
                // A label that is blank but not null still gets the newline, so the date sits on a
                // second line under empty text.
                title = new SpannableString(label == null ? date : label + "\n" + date);
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), label == null ? 0 : label.length(), title.length(), 0);
            } else if (label != null && !label.trim().isEmpty())
                title = new SpannableString(label);

            if (title != null) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(title);
            } else
                holder.labelText.setVisibility(View.GONE);
        }

        /**
         * The courier text always shows a fixed phrase and the carrier name, and tapping it opens
         * the deep link when one is set. The call button and its "or" separator appear only when
         * the contact is non-blank.
         */
        private void bindCarrier(TrackViewHolder holder, final Track track) {
            holder.trackingLayout.setVisibility(View.VISIBLE);
            String carrierName = track.getCarrierName();
            holder.courierText.setText(context.getString(R.string.track_shipment_on) + " " + carrierName);
            String contact = track.getCarrierContact();
            if (contact == null || contact.trim().isEmpty()) {
                holder.orLayout.setVisibility(View.GONE);
                holder.callButton.setVisibility(View.GONE);
            } else {
                holder.orLayout.setVisibility(View.VISIBLE);
                holder.callButton.setVisibility(View.VISIBLE);
                // The button shows the full contact, but the click dials only the part before the
                // first slash. For example, "1800123/1800456" shows both numbers and dials
                // 1800123.
                holder.callButton.setText(context.getString(R.string.call) + " " + carrierName + " at " + contact);
                holder.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // This reads the contact again at click time from the same Track, which
                        // the check above already found non-blank.
                        String contact = track.getCarrierContact();
                        if (contact.contains("/"))
                            contact = contact.substring(0, contact.indexOf("/"));
                        intent.setData(Uri.parse("tel:" + contact));
                        startActivity(intent);
                    }
                });
            }

            // The listener is set on every bind, so it replaces the one left from the row's
            // previous track.
            holder.courierText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deepLink = track.getDeepLink();
                    if (deepLink != null && !deepLink.trim().isEmpty()) {
                        NetworkErrorHelper.openDeepLink(context, deepLink);
                    }
                }
            });
        }

        /**
         * Matching is exact and case-sensitive, unlike setStatusIcon. So "Green", "grey" and any
         * unknown name all get the default platinum color.
         */
        private int statusColor(String status) {
            int color;
            switch (status) {
                case "green":
                    color = seaGreenColor;
                    break;
                case "red":
                    color = parsianRedColor;
                    break;
                case "orange":
                    color = orangeColor;
                    break;
                default:
                    color = platinumColor;
                    break;
            }
            return color;
        }

        @Override
        public int getItemCount() {
            // The count includes the appended carrier row, since that row sits in the same list.
            return tracks.size();
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            String level = tracks.get(position).getType();
            if (level.equalsIgnoreCase("lastnode"))
                type = 3;
            else if (level.equalsIgnoreCase("node"))
                type = 1;
            else if (level.equalsIgnoreCase("innernode"))
                type = 2;
            else if (level.equalsIgnoreCase("track"))
                type = 4;
            else
                type = 0;
            return type;
        }
    }
}
