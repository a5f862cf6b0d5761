/*
 * Shows a paged list of followers or followings for a social profile fragment, with a trailing
 * loading row. A user whose display type is 2 becomes a tips row, and binding that row advances
 * the fragment's page and asks it to load more. selectedPosition keeps the same row position from
 * asking twice. Other rows show the name, an initial, a Picasso-loaded avatar and a summary of
 * counts. Taps on the follow button, avatar or name reach onClick, which reads the position from
 * the view tag and forwards it to the fragment.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.fragment.SocialProfileFragment;
import com.zalvilix.purplle.model.followers.User;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.CircleImageView;

import java.util.ArrayList;

/**
 * The adapter is the click listener for every user row; each row's position reaches onClick
 * through the view tags set in bind.
 */
public final class FollowersAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<User> users;
    /**
     * listener and fragment hold the same fragment instance.
     */
    public final SocialProfileFragment listener;
    public final SocialProfileFragment fragment;
    /**
     * -1 means no loading row has started a page load yet.
     */
    public int selectedPosition = -1;

    public FollowersAdapter(Context context, ArrayList<User> users, SocialProfileFragment followersListFragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.listener = followersListFragment;
        this.fragment = followersListFragment;
    }

    @Override
    public final int getItemCount() {
        ArrayList<User> userList = this.users;
        // A null list counts as empty.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Display type 2 maps to view type 1 (loading row); every other user maps to 0 (user row),
        // matching the cases in onCreateViewHolder.
        return this.users.get(position).getDisplayType() == 2 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowerViewHolder followerHolder = (FollowerViewHolder) holder;
        // The holder's current adapter position replaces the argument and is used for the list
        // lookup and for the tags.
        position = followerHolder.getAdapterPosition();
        TextView tipsText = followerHolder.tipsText;
        User currentUser = this.users.get(position);
        if (currentUser != null) {
            if (currentUser.getDisplayType() == 2) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(PurplleApplication.instance.getTip());
                // A load is requested only once for a given loading-row position, so rebinding the
                // same row, for example after scrolling back, does not load the page again.
                if (this.selectedPosition != followerHolder.getAdapterPosition()) {
                    if (ApiUtils.isNetworkAvailable(this.context.getApplicationContext())) {
                        SocialProfileFragment fragment = this.fragment;
                        // The fragment's page counter is advanced before the load call is made.
                        fragment.page = fragment.page + 1;
                        // The match ignores case; any profileType other than FOLLOWING loads
                        // followers.
                        if ("FOLLOWING".equalsIgnoreCase(fragment.profileType)) {
                            fragment.loadFollowings();
                        } else {
                            fragment.loadFollowers();
                        }
                        this.selectedPosition = followerHolder.getAdapterPosition();
                        return;
                    } else {
                        // With no network, only a toast is shown and selectedPosition is left
                        // unchanged, so the next bind of this row tries again.
                        HmacKeyFactory.showToast(this.context, R.string.network_failure_msg, this.context, Toast.LENGTH_SHORT);
                        return;
                    }
                }
                return;
            }

            // These tags are what onClick casts back to an Integer position.
            followerHolder.logoLayout.setTag(position);
            followerHolder.profileName.setTag(position);
            followerHolder.itemView.findViewById(R.id.follow_button).setTag(position);
            // Each bind starts with the initial letter showing and the image hidden; the Picasso
            // callback receives the holder to act on.
            followerHolder.logoImage.setVisibility(View.GONE);
            followerHolder.logoText.setVisibility(View.VISIBLE);
            if (currentUser.getName() != null && !currentUser.getName().trim().isEmpty()) {
                followerHolder.profileName.setVisibility(View.VISIBLE);
                followerHolder.profileName.setText(currentUser.getName());
                // The initial comes from the untrimmed name, so a name with a leading space shows
                // a blank initial.
                followerHolder.logoText.setText(currentUser.getName().charAt(0) + "");
            } else {
                followerHolder.profileName.setVisibility(View.GONE);
                followerHolder.logoText.setText("");
            }
            final String logoImageUrl = currentUser.getImage();
            // With no image URL, no request is made and the initial stays visible.
            if (logoImageUrl != null && !logoImageUrl.trim().isEmpty()) {
                final RequestCreator imageRequest = Picasso.get().load(StringUtils2.buildImageUrl(this.context, logoImageUrl.trim()));
                // Placeholders are turned off for this request.
                imageRequest.noPlaceholder();
                imageRequest.into(followerHolder.logoImage, new PendingImageCallback(followerHolder));
            }

            // The summary reads like "5 reviews, 2 stories, 10 followers", and each part appears
            // only when its count is above zero. A zero follower count leaves a trailing
            // separator, as in "5 reviews, ".
            StringBuilder profileInfoBuilder = new StringBuilder();
            if (currentUser.getReviewCount() > 0) {
                profileInfoBuilder.append(currentUser.getReviewCount());
                String reviewsText = " " + this.context.getString(R.string.reviews);
                profileInfoBuilder.append(reviewsText);
                profileInfoBuilder.append(", ");
            }

            if (currentUser.getStoryCount() > 0) {
                profileInfoBuilder.append(currentUser.getStoryCount());
                String storiesText = " " + this.context.getString(R.string.stories);
                profileInfoBuilder.append(storiesText);
                profileInfoBuilder.append(", ");
            }

            if (currentUser.getFollowersCount() > 0) {
                profileInfoBuilder.append(currentUser.getFollowersCount());
                String followersText = " " + this.context.getString(R.string.Followers);
                profileInfoBuilder.append(followersText);
            }

            followerHolder.profileInfo.setText(profileInfoBuilder.toString());
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() != null) {
            // The tag must be the Integer set during bind; untagged views are ignored.
            int position = (Integer) view.getTag();
            int viewId = view.getId();
            // Both branches call the fragment the same way, and the fragment tells the targets
            // apart by the view passed in.
            if (viewId == R.id.follow_button) {
                this.listener.onItemClick(view, position, null);
            } else if (viewId == R.id.profile_name || viewId == R.id.user_logo_layout) {
                this.listener.onItemClick(view, position, null);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        FollowerViewHolder holder;
        LayoutInflater layoutInflater;
        switch (viewType) {
            case 1:
                layoutInflater = this.inflater;
                view = layoutInflater.inflate(R.layout.more_loading_layout, parent, false);
                break;
            case 0:
                layoutInflater = this.inflater;
                view = layoutInflater.inflate(R.layout.followers_child_view, parent, false);
                break;
            // Only view types 0 and 1 inflate a layout.
            default:
                view = null;
        }

        holder = new FollowerViewHolder(view);
        switch (viewType) {
            case 0:
                holder.logoLayout = (FrameLayout) holder.itemView.findViewById(R.id.user_logo_layout);
                holder.logoImage = view.findViewById(R.id.user_logo_image);
                holder.logoText = view.findViewById(R.id.user_logo_text);
                holder.profileName = view.findViewById(R.id.profile_name);
                holder.profileInfo = view.findViewById(R.id.profile_info);
                TextView followButton = view.findViewById(R.id.follow_button);
                // The follow button, logo layout and profile name share this click listener.
                View.OnClickListener clickListener = (View.OnClickListener) this;
                followButton.setOnClickListener(clickListener);
                holder.logoLayout.setOnClickListener(clickListener);
                holder.profileName.setOnClickListener(clickListener);
                break;
            case 1:
                // The loading row binds only its tips text.
                holder.tipsText = (TextView) holder.itemView.findViewById(R.id.tips_textview);
                break;
        }

        return holder;
    }

    /**
     * Which fields are set depends on the view type: user-row fields stay null in loading-row
     * holders, and tipsText stays null in user-row holders.
     */
    public final class FollowerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout logoLayout;
        public TextView logoText;
        public CircleImageView logoImage;
        public TextView profileName;
        public TextView profileInfo;
        public TextView tipsText;

        public FollowerViewHolder(View view) {
            super(view);
        }
    }
}
