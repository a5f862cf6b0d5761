/*
 * Shows review highlight items in a RecyclerView using one of four row designs, picked by the
 * displayMode passed to the constructor: 10 for a review bar, 11 for a blush-style bar, 12 for a
 * chip, and any other value for a plain name chip. onCreateViewHolder inflates the layout for that
 * mode. The HighlightViewHolder constructor reads the same displayMode from the outer adapter and
 * looks up only the views that layout has. onBindViewHolder fills those views from the item at the
 * position and, when clickable is true, attaches a mode-specific click listener that is given the
 * item, the holder and the adapter. formatCount shortens large review counts for display.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.reviews.HighlightChartItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

public final class HighlightChartAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickListener listener;
    public ArrayList<HighlightChartItem> highlightItems;
    public final boolean clickable;
    /**
     * In the default mode this is compared case-insensitively with each item's id to show the
     * selected icon; null selects nothing.
     */
    public String selectedId;
    public final int positiveColor;
    public final int negativeColor;
    public final int blushGreenColor;
    public final int blushLavenderColor;
    /**
     * Read by onCreateViewHolder, onBindViewHolder and the holder constructor. Changing it once
     * holders exist would make binding use views that those holders never looked up and that are
     * still null.
     */
    public int displayMode = 0;
    public boolean selectionEnabled = false;

    /**
     * displayMode values that select a row design; any other value uses the default name-chip
     * layout.
     */
    private final static int RECO_CHIP = 12;
    private final static int RECO_REVIEW = 10;
    private final static int RECO_GRID = 11;

    public HighlightChartAdapter(Context context, ArrayList<HighlightChartItem> highlightItems,
                                 ItemClickListener listener,
                                 boolean clickable, String selectedId, int displayMode)
    {
        this.context = context;
        this.highlightItems = highlightItems;
        this.listener = listener;
        this.clickable = clickable;
        // The forest green and ferrari red colors tint the selected icon in the default mode.
        positiveColor = ContextCompat.getColor(context, R.color.forest_green);
        negativeColor = ContextCompat.getColor(context, R.color.ferrari_red);
        blushGreenColor = ContextCompat.getColor(context, R.color.blush_green);
        blushLavenderColor = ContextCompat.getColor(context, R.color.blush_darkest_lavender);
        this.selectedId = selectedId;
        this.displayMode = displayMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(displayMode == RECO_REVIEW){
            view = LayoutInflater.from(context)
                    .inflate(R.layout.highlight_chart_review_bar_item, parent, false);
        } else if(displayMode == RECO_GRID){
            view = LayoutInflater.from(context)
                    .inflate(R.layout.blush_highlight_chart_review_bar_item, parent, false);
        } else if(displayMode == RECO_CHIP){
            view = LayoutInflater.from(context)
                    .inflate(R.layout.blush_hightlight_chart_list_item, parent, false);
        }
        else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.hightlight_chart_list_item, parent, false);
        }

        return  new HighlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final HighlightViewHolder viewHolder = (HighlightViewHolder) holder;
        // position must be a valid index into highlightItems.
        HighlightChartItem item = highlightItems.get(position);

        if(displayMode == RECO_REVIEW){
            LinearLayout highlightReviewRoot = viewHolder.highlightReviewRoot;
            TextView totalReviewCount = viewHolder.totalReviewCount;

            // In review mode the root is set visible on every bind.
            highlightReviewRoot.setVisibility(View.VISIBLE);
            viewHolder.reviewText.setText(item.getText());

            // The percent is shown raw, so -1 prints as "-1%".
            viewHolder.percentText.setText(item.getPercent() + "%");

            // Only a formatted count of exactly "1" uses the singular string; 0 and abbreviated
            // values such as "12.3k" use the plural one.
            String totalCount = formatCount(item.getTotalCount());
            if (!totalCount.equals("1")) {
                totalReviewCount.setText(String.format(context.getString(R.string.count_reviews), totalCount));
            } else {
                totalReviewCount.setText(String.format(context.getString(R.string.count_review), totalCount));
            }


            ProgressBar progressBar = viewHolder.progressBar;

            // percent * 100 / 100 gives back the percent for the usual 0 to 100 range, so 61 gives
            // 61; -1 is shown as 0.
            progressBar.setProgress(item.getPercent() == -1 ? 0 :
                    item.getPercent() * 100 / 100);

            // Listeners are attached only when clickable is true, and clickable is fixed for the
            // adapter's lifetime.
            if (clickable) {
                final View chartClickView = viewHolder.itemView;
                chartClickView.setOnClickListener
                        (new HighlightClickListener(item, viewHolder,this));
            }

        }
        else if(displayMode == RECO_GRID){
            TextView reviewText = viewHolder.reviewText;
            TextView totalReviewCount = viewHolder.totalReviewCount;

            // Text for the review keyword
            reviewText.setText(item.getText());

            // Percentage text for the review (eg- 61%)
            viewHolder.percentText.setText
                    (String.format("%d%%", item.getPercent()));

            // Text for the number of reviews (eg- (583 Reviews))
            String totalCount = formatCount(item.getTotalCount());
            // The count is wrapped in parentheses with the reviews or review string, so 583 gives
            // "(583 " plus the reviews text plus ")".
            if (!totalCount.equals("1")) {
                totalReviewCount
                        .setText(String.format("(%s " + context
                                .getString(R.string.reviews) + ")", totalCount));
            } else {
                totalReviewCount
                        .setText(String.format("(%s " + context
                                .getString(R.string.review_) + ")", totalCount));
            }

            // Specific design for the blush theme
            LinearLayout progressBar = viewHolder.progressBarLayout;
            // width: progressBar % width of the layout
            int width = item.getPercent();

            // The percent picks the bar drawable: above 66 gives the _100 one, 34 to 66 gives the
            // _66 one, and 33 or less (including -1) gives the _33 one. For example, 61 picks _66.
            if(width > 66){
                Drawable drawable = context.getDrawable(R.drawable.rounded_corner_5_progressbar_100);
                progressBar.setBackground(drawable);
            }
            else if(width > 33){
                Drawable drawable = context.getDrawable(R.drawable.rounded_corner_5_progressbar_66);
                progressBar.setBackground(drawable);
            }
            else{
                Drawable drawable = context.getDrawable(R.drawable.rounded_corner_5_progressbar_33);
                progressBar.setBackground(drawable);
            }

            // A 0dp width with the percent as the layout weight lets the bar's width come from its
            // weight, which requires the bar's parent to be a LinearLayout.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    ((int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp),
                            ViewGroup.LayoutParams.MATCH_PARENT, width);

            progressBar.setLayoutParams(layoutParams);

            if (clickable) {
                final View chartClickView = viewHolder.itemView;
                chartClickView.setOnClickListener
                        (new HighlightChartClickListener(item, viewHolder,this));
            }
        }
        else if (displayMode == RECO_CHIP){
            // Chip binding is posted to the item view's queue through HighlightBinder, so it runs
            // after this call returns rather than during it.
            viewHolder.itemView.post(new HighlightBinder(item, viewHolder, this));
        }
        else {
            String displayText;
            // The count is appended after " - " only when it is non-null and non-empty, so text
            // "Smooth" with count "12" gives "Smooth - 12".
            if (item.getCount() == null || item.getCount().isEmpty()) {
                displayText = item.getText();
            } else {
                displayText = item.getText() + " - " + item.getCount();
            }

            TextView nameText = viewHolder.nameText;
            TextView selectedIcon = viewHolder.selectedIcon;
            nameText.setText(displayText);
            // An item whose type equals the positive string (ignoring case) gets the green
            // background and icon color; any other type gets red. getType must be non-null.
            if (item.getType().equalsIgnoreCase(PurplleApplication.instance
                    .getString(R.string.positive))) {
                viewHolder.itemView.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.green_rounded_rectangle));
                selectedIcon.setTextColor(positiveColor);

            } else {
                viewHolder.itemView.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.red_rounded_rectangle));
                selectedIcon.setTextColor(negativeColor);
            }
            // The icon shows only on the item whose id matches selectedId, and both branches run
            // so recycled views are reset.
            if (selectedId != null && selectedId.equalsIgnoreCase(item.getId())) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
            if (clickable) {
                final View chartClickView = viewHolder.itemView;
                chartClickView.setOnClickListener
                        (new HighlightChartClickListener2(item, viewHolder, this));
            }
        }
    }

    /**
     * Inner holder that reads the outer displayMode, so it must be created by this adapter after
     * displayMode is set. Fields belonging to other modes stay null.
     */
    public final class HighlightViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView selectedIcon;
        public TextView reviewText;
        public ProgressBar progressBar;
        public LinearLayout progressBarLayout;
        public LinearLayout highlightReviewRoot;
        public TextView percentText;
        public TextView totalReviewCount;

        public GradientDrawable selectedBackground;
        public GradientDrawable unselectedBackground;

        public HighlightViewHolder(View itemView) {
            super(itemView);

            if(displayMode == RECO_REVIEW){
                reviewText = itemView
                        .findViewById(R.id.review_text);
                progressBar = itemView
                        .findViewById(R.id.review_progress_bar);
                percentText = itemView
                        .findViewById(R.id.percent_text);
                totalReviewCount = itemView
                        .findViewById(R.id.total_review_count);
                highlightReviewRoot = itemView
                        .findViewById(R.id.highlight_review_root);
            }
            else if(displayMode == RECO_GRID){
                reviewText = itemView
                        .findViewById(R.id.review_text);
                // Linear layout with just a background
                progressBarLayout = itemView
                        .findViewById(R.id.review_progress_bar);

                percentText = itemView
                        .findViewById(R.id.percent_text);
                totalReviewCount = itemView
                        .findViewById(R.id.total_review_count);
            }
            else if(displayMode == RECO_CHIP){
                // In chip mode, each holder builds both backgrounds once from the _0P8dp resource
                // and 6dp: green with green-transparent for selected, and red with secondary red
                // for unselected.
                float _6dp =
                        context.getResources().getDimension(R.dimen._6dp);

                int green =
                        ContextCompat.getColor(context, R.color.primary_green_color_revamp);

                int greenTransparent =
                        ContextCompat.getColor(context, R.color.green_transparent);

                int red =
                        ContextCompat.getColor(context, R.color.primary_red_color_revamp);

                int redTransparent =
                        ContextCompat.getColor(context, R.color.secondary_red_color_revamp);

                nameText = itemView
                        .findViewById(R.id.name);

                selectedIcon = itemView
                        .findViewById(R.id.selected_icon);

                selectedBackground = ReportFileDeleter
                        .createRoundedBackground(context, R.dimen._0P8dp, _6dp,
                        green, greenTransparent);
                unselectedBackground= ReportFileDeleter
                        .createRoundedBackground(context, R.dimen._0P8dp, _6dp,
                        red, redTransparent);
            }
            else{
                nameText = itemView
                        .findViewById(R.id.name);

                selectedIcon = itemView
                        .findViewById(R.id.selected_icon);
            }


        }
    }

    @Override
    public int getItemCount() {
        // One row per highlight item, whatever the mode.
        return highlightItems.size();
    }

    /**
     * Counts under 10000 are returned as they are, negatives included. Larger counts are divided
     * by 1000 raised to floor(log base 1000 of count) and printed with one decimal and a suffix,
     * so 12345 gives exp 1 and "12.3k", and 2500000 gives exp 2 and "2.5M".
     */
    public static String formatCount(int count) {
        try {
            if (count < 10000) return count + "";
            int exp = (int) (Math.log(count) / Math.log(1000));
            return String
                    .format("%.1f%c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
        } catch (Exception e) {
            return String.valueOf(count);
        }
    }

}
