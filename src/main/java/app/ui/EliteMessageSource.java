package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.Item.FilterTag;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

/**
 * The applied filters of a listing, one tag each in the header's filter-tag row. Tapping a tag
 * reports it to listener under the id remove_tag, which ShopActivity takes as "remove this filter".
 * ShopListingAdapter refills filterTags on later binds.
 */
public final class EliteMessageSource extends RecyclerView.Adapter<EliteMessageSource.TagViewHolder> {
    public List<FilterTag> filterTags;
    public final ItemClickListener listener;

    public EliteMessageSource(List<FilterTag> filterTags, ItemClickListener listener) {
        this.filterTags = filterTags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tagView = new TextView(parent.getContext());
        tagView.setId(R.id.remove_tag);
        int padding = (int) parent.getResources().getDimension(R.dimen._8dp);
        tagView.setPadding(padding, padding / 2, padding, padding / 2);
        return new TagViewHolder(tagView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        FilterTag tag = filterTags.get(position);
        holder.tagText.setText(tag.getId());
        holder.tagText.setOnClickListener(new FilterTagClickListener(this, holder, tag));
    }

    @Override
    public int getItemCount() {
        return filterTags == null ? 0 : filterTags.size();
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagText;

        public TagViewHolder(TextView tagText) {
            super(tagText);
            this.tagText = tagText;
        }
    }
}
