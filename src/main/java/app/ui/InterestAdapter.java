/*
 * Shows a list of interest topics, each with an optional image, a capitalized name and a border
 * when the item is marked selected. The context, interests and callbacks fields are assigned from
 * outside and must be set before the adapter is used. Clicks go to a ProductWidgetHolder listener
 * built in onBindViewHolder with the item, the holder, its position and the container's original
 * padding.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.InterestClickListener;
import com.zalvilix.purplle.model.videoCom.InterestDetails;

import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.apache.commons.lang.WordUtils;

public final class InterestAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate item layouts and to read drawables and the application context while
     * binding.
     */
    public Context context;
    public List<InterestDetails> interests;
    public InterestClickListener callbacks;

    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InterestViewHolder interestViewHolder = (InterestViewHolder) holder;
        Context context = this.context;
        InterestDetails item = interests.get(position);

        // A null entry skips all binding, and a blank image or name skips that part, so a reused
        // holder keeps what it showed before.
        if(item != null){
            if(item.getMobileImage() != null && !item.getMobileImage().trim().isEmpty()){
                // The image path goes through StringUtils2.buildImageUrl with the application
                // context, and a placeholder color shows until the load finishes.
                RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), item.getMobileImage()));
                request.placeholder(R.color.placeholder_eleven);
                request.into(interestViewHolder.image, null);
            }

            if(item.getName() != null && !item.getName().trim().isEmpty()){
                // WordUtils.capitalize uppercases the first letter of each whitespace-separated
                // word, so "skin care" becomes "Skin Care".
                interestViewHolder.title.setText(WordUtils.capitalize(item.getName()));
            }

            View container = interestViewHolder.container;
            // The padding is read before the background changes, because setting a drawable
            // background can replace a view's padding with the drawable's own. It is put back
            // after the change.
            final int paddingStart = container.getPaddingLeft();
            final int paddingTop = container.getPaddingTop();
            final int paddingEnd = container.getPaddingRight();
            final int paddingBottom = container.getPaddingBottom();

            // Only a value of 1 draws the border; any other value removes the background.
            if(item.getIsSelected() == 1){
                container.setBackground(context.getResources().getDrawable(R.drawable.stadium_pink_border_dark));
            }else {
                container.setBackground(null);
            }

            container.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

            // The listener gets the same four padding values, the holder and the bound position
            // along with the item.
            container.setOnClickListener(new ProductWidgetHolder(this, item, interestViewHolder, paddingStart, paddingTop, paddingEnd, paddingBottom, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.interest_topic_item, parent, false);
        InterestViewHolder viewHolder = new InterestViewHolder(view);
        viewHolder.container = (LinearLayout) view.findViewById(R.id.interest_container_ll);
        viewHolder.image = (ImageView) view.findViewById(R.id.interest_image);
        viewHolder.title = (TextView) view.findViewById(R.id.interest_tv);
        return viewHolder;
    }

    public final class InterestViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView image;
        public TextView title;

        public InterestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
