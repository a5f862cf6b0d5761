/*
 * Renders a story's thread widgets as RecyclerView rows, each with an image, an optional elite
 * badge, a title, a price range and a view-all button. onCreateViewHolder inflates the row and
 * fills the holder's view fields. onBindViewHolder then sets every view from the widget at that
 * position and attaches a new ThreadWidgetClickListener carrying the adapter, the widget and the
 * position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.story.ThreadWidget;

import java.util.List;

public final class ThreadWidgetAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Read on every count and every bind, so it must be non-null and stay in step with what the
     * adapter was last told.
     */
    public List<ThreadWidget> widgets;
    public final String rupeeSymbol;
    public final String pageSlug;
    public final String pageSection;

    /**
     * The view fields start null and are filled by onCreateViewHolder right after construction, so
     * a holder built any other way has no views to bind.
     */
    public final class ThreadWidgetViewHolder extends RecyclerView.ViewHolder {
        public ImageView widgetImage;
        public ImageView eliteImage;
        public TextView widgetTitle;
        public TextView priceRange;
        public TextView viewAllButton;


        public ThreadWidgetViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ThreadWidgetAdapter(Context context, List<ThreadWidget> items, String pageSlug, String pageSection) {
        this.context = context;
        this.widgets = items;
        inflater = LayoutInflater.from(context);
        // Looked up once here and reused in every price range string.
        rupeeSymbol = context.getString(R.string.rupee_symbol);
        this.pageSlug = pageSlug;
        this.pageSection = pageSection;
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThreadWidgetViewHolder threadWidgetViewHolder = (ThreadWidgetViewHolder) holder;
        ThreadWidget item = widgets.get(position);

        // Only the value 1 shows the badge; any other value hides it.
        if(item.getIsElite() == 1) {
            threadWidgetViewHolder.eliteImage.setVisibility(View.VISIBLE);
        } else {
            threadWidgetViewHolder.eliteImage.setVisibility(View.GONE);
        }

        String imageUrl = item.getImageUrl();
        // A blank URL cancels any pending Picasso load into this recycled view before setting the
        // default image, so an earlier row's image cannot arrive late and replace it.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), imageUrl));
            request.placeholder(R.drawable.default_product_image_100_x_100);
            // The same default drawable serves as the placeholder while loading and as the
            // fallback if the load fails.
            request.error(R.drawable.default_product_image_100_x_100);
            request.into(threadWidgetViewHolder.widgetImage, null);
        } else {
            Picasso.get().cancelRequest(threadWidgetViewHolder.widgetImage);
            threadWidgetViewHolder.widgetImage.setImageResource(R.drawable.default_product_image_100_x_100);
        }
        String title = item.getName();
        // The title is hidden first and shown only for a non-blank name, so a recycled row never
        // keeps the previous widget's title visible.
        threadWidgetViewHolder.widgetTitle.setVisibility(View.GONE);
        if (title != null && !title.trim().isEmpty()) {
            threadWidgetViewHolder.widgetTitle.setVisibility(View.VISIBLE);
            threadWidgetViewHolder.widgetTitle.setText(title);
        }

        String minPrice = item.getMinPrice();
        String maxPrice = item.getMaxPrice();
        // Example: with min "199" and max "499" the text is the symbol, "199 to ", the symbol
        // again, then "499".
        String priceRangeText = rupeeSymbol + minPrice + " to " + rupeeSymbol + maxPrice;
        threadWidgetViewHolder.priceRange.setText(priceRangeText);

        // A new listener on every bind captures this row's widget and position for the view-all
        // button.
        threadWidgetViewHolder.viewAllButton.setOnClickListener(new ThreadWidgetClickListener(this, item, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view=  inflater.inflate(R.layout.story_detail_thread_widget_layout, parent, false);
        ThreadWidgetViewHolder threadWidgetViewHolder = new ThreadWidgetViewHolder(view);
        threadWidgetViewHolder.widgetImage = view.findViewById(R.id.widget_image);
        threadWidgetViewHolder.eliteImage = view.findViewById(R.id.elite_image);
        threadWidgetViewHolder.widgetTitle = view.findViewById(R.id.widget_title);
        threadWidgetViewHolder.priceRange = view.findViewById(R.id.price_range);
        threadWidgetViewHolder.viewAllButton = view.findViewById(R.id.view_all_button);

        return threadWidgetViewHolder;
    }

}
