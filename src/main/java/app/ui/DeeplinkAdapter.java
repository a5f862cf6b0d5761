/*
 * Shows a list of extra deep-link rows, each a header text inside a tappable container. The rows
 * come from a list given at construction together with a source tag, screen name and category id.
 * Each bound row gets a DeeplinkRowClickListener holding this adapter and that row's entry, so the
 * click handler can read those stored fields. Entries that lack text or a link are hidden rather
 * than removed.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.pdpBlush.AdditionalDeeplinks;

import java.util.List;

public final class DeeplinkAdapter extends RecyclerView.Adapter {
    public final String categoryId;
    public final Context context;
    public final List<AdditionalDeeplinks> deeplinks;
    public final String screenName;
    public final String sourceTag;

    public final class DeeplinkViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView headerText;

        public DeeplinkViewHolder(View view) {
            super(view);
            // Both views come from the blush_text_view_for_deeplinks layout inflated in
            // onCreateViewHolder.
            this.container = (ConstraintLayout) view.findViewById(R.id.additional_deeplink_single_view);
            this.headerText = (TextView) view.findViewById(R.id.text_for_a_deeplink);
        }
    }

    /**
     * str becomes sourceTag, str2 screenName and str3 categoryId; none are read here, only kept
     * for the row click listener.
     */
    public DeeplinkAdapter(Context context, List<AdditionalDeeplinks> list, String str, String str2, String str3) {
        this.context = context;
        this.deeplinks = list;
        this.sourceTag = str;
        this.screenName = str2;
        this.categoryId = str3;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a row and the get in
        // onBindViewHolder is not reached.
        List<AdditionalDeeplinks> list = this.deeplinks;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i11) {
        DeeplinkViewHolder deeplinkViewHolder = (DeeplinkViewHolder) viewHolder;
        // The entry itself may be null; the check below handles that case.
        AdditionalDeeplinks additionalDeeplinks = this.deeplinks.get(i11);
        // A row is visible only when the entry is non-null and both its header text and deep link
        // are non-blank. Otherwise it is GONE, which also keeps it out of the layout.
        if (additionalDeeplinks != null && additionalDeeplinks.getHeaderText() != null && !additionalDeeplinks.getHeaderText().trim().isEmpty() && additionalDeeplinks.getDeeplink() != null && !additionalDeeplinks.getDeeplink().trim().isEmpty()) {
            deeplinkViewHolder.container.setVisibility(View.VISIBLE);
            deeplinkViewHolder.headerText.setText(additionalDeeplinks.getHeaderText());
        } else {
            deeplinkViewHolder.container.setVisibility(View.GONE);
        }
        // The listener is attached even to hidden rows and may receive a null entry; a GONE row
        // cannot be tapped.
        deeplinkViewHolder.container.setOnClickListener(new DeeplinkRowClickListener(this, additionalDeeplinks));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i11) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new DeeplinkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.blush_text_view_for_deeplinks, viewGroup, false));
    }
}
