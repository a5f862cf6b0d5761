/*
 * Shows the images chosen for a story post as list rows and tracks their uploads. In image mode
 * the constructor numbers each item and enqueues it on the ImageUploadManager. onItemUpdated marks
 * an item done, failed or bad and counts processed items until allProcessed turns true. Each row
 * shows a progress bar, check mark, retry control or size warning from that state, and tapping
 * retry re-enqueues the item and lowers the count. In video mode a single row shows a thumbnail
 * for videoId and nothing uploads. getImagePaths joins the uploaded paths with commas.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.PostStoryActivity;
import com.zalvilix.purplle.model.createStory.ImageItem;

import app.image.ImageLoader;
import app.image.ImageUploadManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class StoryImageAdapter extends ArrayAdapter<ImageItem> implements ImageUploadManager.UploadCallback, View.OnClickListener {
    public final LayoutInflater inflater;
    public final ImageLoader imageLoader;
    public ArrayList<ImageItem> items;
    public final String mediaType;
    public String videoId;
    public final PostStoryActivity activity;
    /**
     * Only the key set is read here, and its iteration order fixes each item's position.
     */
    public HashMap<ImageItem, Integer> itemIndexes;
    /**
     * Counts items that reached a done, failed or bad-image result; a retry takes one back off.
     */
    public int processedCount;
    /**
     * Set once processedCount reaches items.size(); in video mode it is true from the start.
     */
    public boolean allProcessed;
    public ImageUploadManager uploader;

    public StoryImageAdapter(PostStoryActivity activity, String mediaType, HashMap<ImageItem, Integer> itemIndexes, String videoId) {
        super(activity, R.layout.selected_image_list_item);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mediaType = mediaType;
        // Any mediaType other than "image" (ignoring case) skips uploads and leaves items null.
        if (mediaType.equalsIgnoreCase("image")) {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uploader = ImageUploadManager.getInstance(activity);
            this.itemIndexes = itemIndexes;
            this.items = new ArrayList<>();
            int index = 0;
            // Positions follow the HashMap's key order, so three keys get positions 0, 1 and 2;
            // onItemUpdated and onClick later use these positions to index items.
            for (ImageItem imageItem : itemIndexes.keySet()) {
                imageItem.setPosition(index);
                this.items.add(imageItem);
                ++index;
            }
            // Items are enqueued only after the list is complete, so a callback that arrives early
            // can still find its item by position.
            for (ImageItem item : this.items) {
                uploader.enqueue(item, this);
            }
        }else{
            allProcessed = true;
            this.videoId=videoId;
        }

        imageLoader = new ImageLoader(activity, -1, -2, 0);
    }

    /**
     * Only downloaded items contribute: if two of three items, with paths a and c, are uploaded,
     * the result is "a,c". Returns null when items is null or empty, or when no item is
     * downloaded.
     */
    public String getImagePaths() {
        if (items != null && !items.isEmpty()) {
            StringBuilder paths = new StringBuilder();
            for (ImageItem item : items) {
                if (item.isDownloaded()) {
                    paths.append(item.getImagePath()).append(",");
                }
            }
            if (!paths.toString().isEmpty()) {
                // Removes the trailing comma left by the last append.
                paths.deleteCharAt(paths.length() - 1);
                return paths.toString();
            }
        }
        return null;
    }

    /**
     * The refresh is posted to the main looper, so it runs on the UI thread whichever thread calls
     * this.
     */
    public void notifyDataChanged() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // Image mode shows one row per item; every other mode shows exactly one row.
        if (mediaType.equalsIgnoreCase("image")) {
            return items.size();
        }else{
            return 1;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their child views cached in a ViewHolder tag. Recycled rows
        // reuse that holder, so the code below must reset every state a previous bind may have
        // changed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.selected_image_list_item, parent, false);
            holder = new ViewHolder();
            holder.rootView = convertView;
            holder.removeIcon = (TextView) convertView.findViewById(R.id.remove_image_icon);
            holder.imageView = (ImageView) convertView.findViewById(R.id.selected_story_image);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.statusIcon = (TextView) convertView.findViewById(R.id.upload_finish_icon);
            holder.playButton = (ImageView) convertView.findViewById(R.id.play_video_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        View rootView = holder.rootView;
        ImageView playButton = holder.playButton;
        ImageView imageView = holder.imageView;
        View removeIcon = holder.removeIcon;
        View progressBar = holder.progressBar;
        // Alpha and text size are reset because a recycled row may still have the faded look and
        // small text of the bad-image state.
        rootView.setAlpha(1.0f);
        TextView statusIcon = holder.statusIcon;
        statusIcon.setTextSize(27.0f);


        String type = mediaType;
        if (type.equalsIgnoreCase("image")) {
            playButton.setVisibility(View.GONE);
            ImageItem itemData = items.get(position);

            imageLoader.displayImage(imageView, itemData.getPath());
            removeIcon.setVisibility(View.VISIBLE);
            // Checks run in a fixed order: downloaded, then failed, then bad image; any other item
            // is still uploading and shows the progress bar.
            if (itemData.isDownloaded()) {
                progressBar.setVisibility(View.GONE);
                statusIcon.setText(activity.getString(R.string.right_mark_icon_id));
                statusIcon.setOnClickListener(null);
                statusIcon.setVisibility(View.VISIBLE);
            } else if (itemData.isFailed()) {
                progressBar.setVisibility(View.GONE);
                statusIcon.setText(activity.getString(R.string.retry));
                // The retry icon carries its row position so onClick can find the item to
                // re-enqueue.
                statusIcon.setTag(position);
                statusIcon.setOnClickListener(this);
                statusIcon.setVisibility(View.VISIBLE);
            } else if (itemData.isBadImage()) {
                progressBar.setVisibility(View.GONE);
                statusIcon.setText(activity.getString(R.string.this_image_size_is_not_supported_try_different_one));
                statusIcon.setTextSize(15);
                statusIcon.setTag(position);
                statusIcon.setOnClickListener(null);
                statusIcon.setVisibility(View.VISIBLE);
                // The bad-image row is faded to 0.3 alpha.
                holder.rootView.setAlpha(.3f);
            } else {
                statusIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else if (type.equalsIgnoreCase("video")) {
            playButton.setVisibility(View.VISIBLE);
            String url = "http://img.youtube.com/vi/" + videoId + "/0.jpg"; // thumbnail url

            Picasso.get().load(url).into(imageView, null);
            removeIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            imageView.setOnClickListener(new YoutubeClickListener(this));
        }

        // In both modes the remove icon is tagged with its row position for
        // ImageRemoveClickListener.
        removeIcon.setTag(position);
        removeIcon.setOnClickListener(new ImageRemoveClickListener(this));
        return convertView;
    }

    @Override
    public void onItemUpdated(ImageItem imageItem) {
        // A downloaded item that is also suspended is not counted here unless it is flagged failed
        // or bad.
        if (imageItem.isDownloaded() && !imageItem.isSuspended()) {
            processedCount++;
            // The new state is written to the item stored at the reported position in items.
            ImageItem item = items.get(imageItem.getPosition());
            item.setDownloaded(true);
            item.setImagePath(imageItem.getImagePath());
            notifyDataChanged();
        } else if (imageItem.isFailed()) {
            processedCount++;
            ImageItem item=items.get(imageItem.getPosition());
            item.setIsFailed(true);
            notifyDataChanged();
        } else if (imageItem.isBadImage()) {
            processedCount++;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.sorry_this_image_can_t_be_uploaded), Toast.LENGTH_SHORT).show();
            items.get(imageItem.getPosition()).setIsBadImage(true);
            notifyDataChanged();
        }
        // Runs after every callback, including ignored ones: with 3 items, the third counted
        // result sets allProcessed.
        if (processedCount >= items.size()) {
            allProcessed = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry icon is handled, and it has this listener only while its item is in the
        // failed state.
        if (v.getId() == R.id.upload_finish_icon) {
            int position = (int) v.getTag();
            ImageItem file = items.get(position);
            file.setPosition(position);
            file.setIsFailed(false);
            file.setDownloaded(false);
            // The failed result was already counted, so the retry removes it from processedCount
            // before re-enqueueing; otherwise the item's next result would count it twice.
            --processedCount;
            allProcessed = false;
            uploader.enqueue(file, this);
            notifyDataChanged();
        }
    }

    /**
     * Caches a row's child views so recycled rows skip repeated findViewById lookups.
     */
    public final class ViewHolder {

        public TextView removeIcon;

        public ImageView imageView;

        public ProgressBar progressBar;

        public TextView statusIcon;

        public View rootView;

        public ImageView playButton;

    }
}
