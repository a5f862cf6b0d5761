/*
 * Shows a list of suggested videos. Each row has a title, a creator name, a thumbnail and two
 * styled buttons, cancel and play video. Rows are inflated from one layout and bound by index from
 * the videos list. The thumbnail is loaded with Picasso when a non-blank mobile image path exists,
 * and a default image is used otherwise. Clicks on cancel, play and the thumbnail go to three
 * listener classes, each given the holder and the list.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.videoCom.SimilarVideo;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class GalbeNixVideoAdapter extends RecyclerView.Adapter {

    /**
     * A null list is reported as zero rows, so RecyclerView never binds while it is null.
     */
    public ArrayList<SimilarVideo> videos;
    /**
     * Used to inflate rows, resolve resources and build image URLs, so it must be set before the
     * first row is created.
     */
    public Context context;
    public GalbeNixActivity activity;

    // video item details
    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView cancelView;
        public final TextView playVideoView;
        public final TextView captionView;
        public final ImageView thumbnailView;
        /** The adapter that made this holder; its click listeners reach the activity through it. */
        public final GalbeNixVideoAdapter adapter = GalbeNixVideoAdapter.this;

        public VideoViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tv_title);
            cancelView = view.findViewById(R.id.tv_cancel);
            playVideoView = view.findViewById(R.id.tv_play_video);

            Context appContext = GalbeNixVideoAdapter.this.context;

            // The cancel button gets a rounded background built from the lavender grey and
            // transparent colors passed below.
            cancelView.setBackground(
                ReportFileDeleter.createRoundedBackground(
                    appContext,
                    R.dimen._1dp,
                    appContext.getResources().getDimension(R.dimen._3dp),
                    ContextCompat.getColor(appContext, R.color.lavendar_grey),
                    ContextCompat.getColor(appContext, R.color.transparent)
                )
            );

            cancelView.setText(appContext.getString(R.string.cancel_capital_first_letter));

            // The play button gets a filled rounded background in the primary purple color.
            playVideoView.setBackground(
                KeyboardUtils.createRoundedBackground(
                    appContext.getResources().getDimension(R.dimen._3dp),
                    ContextCompat.getColor(appContext, R.color.primary_purple_color_revamp)
                )
            );

            playVideoView.setText(appContext.getString(R.string.play_video));

            captionView = view.findViewById(R.id.tv_creator_name);

            thumbnailView = view.findViewById(R.id.iv_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return videos != null ? videos.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_studio_video_suggestion_item, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        ArrayList<SimilarVideo> localVideos = videos;

        // The bound index is used, and all three lookups below use it.
        final int adapterPosition = i;

        ImageView ivThumbnail = holder.thumbnailView;

        holder.titleView.setText(localVideos.get(adapterPosition).getTitle());
        holder.captionView.setText(localVideos.get(adapterPosition).getUserName());

        String thumbnailImage = localVideos.get(adapterPosition).getImages().getMobileImage();

        // A blank or whitespace-only path skips the network load and shows the default image
        // directly.
        if (thumbnailImage != null && !thumbnailImage.trim().isEmpty()) {
            String trim = thumbnailImage.trim();
            // The trimmed path is turned into a full image URL with the context before loading.
            thumbnailImage = StringUtils2.buildImageUrl(context, trim);
            RequestCreator imageRequest = Picasso.get().load(thumbnailImage);
            // The same default image is the placeholder while loading and the error image on
            // failure.
            imageRequest.error(R.drawable.default_product_image_100_x_100);
            imageRequest.placeholder(R.drawable.default_product_image_100_x_100);
            imageRequest.into(ivThumbnail, null);

        } else {
            // Setting the image here also clears any earlier thumbnail left on a recycled row.
            ivThumbnail .setImageResource(R.drawable.default_product_image_100_x_100);
        }

        // Listeners are rebuilt on each bind so they capture the current holder and list.
        holder.cancelView.setOnClickListener(new GalbeNixClickListener(holder, localVideos));
        holder.playVideoView.setOnClickListener(new GalbeNixItemClickListener(holder, localVideos));
        holder.thumbnailView.setOnClickListener(new GalbeNixItemClickListener2(holder, localVideos));
    }
}
