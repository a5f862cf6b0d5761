/*
 * RecyclerView adapter that lists return steps as a numbered vertical timeline. Each row shows a
 * step image, a round number badge counting from 1, and a header and body taken from a
 * ReturnDaysBody, with dashed dividers joining neighbouring rows. The list and context are fixed
 * at construction, and the adapter reads the list on every count and bind.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.ItemDetail.ReturnDaysBody;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

public final class ReturnStepsAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Steps in display order; the position decides the badge number and which dividers show. The
     * list must not be null, since its size is read directly.
     */
    public final List<ReturnDaysBody> items;

    public ReturnStepsAdapter(Context context, List<ReturnDaysBody> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.blush_step_to_return_in_15_days, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StepViewHolder stepViewHolder = (StepViewHolder) holder;
        ReturnDaysBody step = items.get(position);

        // The first row hides its top divider and the last row hides its bottom one, so the dashed
        // line runs only between steps. With three steps, row 0 shows only the bottom divider, row
        // 1 shows both and row 2 shows only the top. A single-step list takes the first branch, so
        // its bottom divider still shows.
        if (position == 0) {
            stepViewHolder.topDivider.setVisibility(View.GONE);
            stepViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else if ((items.size() == position + 1)) {
            stepViewHolder.topDivider.setVisibility(View.VISIBLE);
            stepViewHolder.bottomDivider.setVisibility(View.GONE);
        } else {
            stepViewHolder.topDivider.setVisibility(View.VISIBLE);
            stepViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }

        // A null or blank URL shows the default image directly; otherwise Glide loads the URL,
        // using the same default drawable as placeholder and error image.
        if (step.getImageUrl() != null && !step.getImageUrl().trim().isEmpty()) {
            Glide.with(context)
                    .load(step.getImageUrl())
                    .placeholder(R.drawable.default_product_image_100_x_100)
                    .error(R.drawable.default_product_image_100_x_100)
                    .into(stepViewHolder.imageView);
        } else {
            stepViewHolder.imageView
                    .setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.default_product_image_100_x_100));
        }

        // The badge background is rebuilt on every bind from the 33dp radius, a 1dp dimension
        // resource and the same grey passed twice.
        float roundRadius = PurplleApplication.instance.getResources().getDimension(R.dimen._33dp);
        Drawable d = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance,
                R.dimen._1dp,
                roundRadius,
                ContextCompat.getColor(context,
                R.color.blush_circle_gray),
                ContextCompat.getColor(context,
                        R.color.blush_circle_gray));
        stepViewHolder.numberView.setBackground(d);
        // Numbers are one-based: position 0 shows 1 and position 4 shows 5.
        stepViewHolder.numberView.setText(String.format("%d", position + 1));

        // A missing or blank header or body is set to an empty string rather than skipped, so a
        // recycled row never keeps a previous step's text.
        if (step.getHeaderText() != null && !step.getHeaderText().trim().isEmpty()) {
            stepViewHolder.headerView.setText(step.getHeaderText());
        } else {
            stepViewHolder.headerView.setText("");
        }

        if (step.getBodyText() != null && !step.getBodyText().trim().isEmpty()) {
            stepViewHolder.bodyView.setText(step.getBodyText());
        } else {
            stepViewHolder.bodyView.setText("");
        }

    }

    public final class StepViewHolder extends RecyclerView.ViewHolder {

        public final TextView numberView;
        public final TextView headerView;
        public final TextView bodyView;
        public final ImageView imageView;
        public final View topDivider;
        public final View bottomDivider;

        /**
         * Looks up every child view once per inflated row, so each bind only sets values.
         */
        public StepViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.step_to_return_image);
            numberView = v.findViewById(R.id.step_number);
            headerView = v.findViewById(R.id.step_to_return_header_text);
            bodyView = v.findViewById(R.id.step_to_return_body_text);
            topDivider = v.findViewById(R.id.top_vertical_dash_lines);
            bottomDivider = v.findViewById(R.id.bottom_vertical_dash_lines);
        }
    }
}
