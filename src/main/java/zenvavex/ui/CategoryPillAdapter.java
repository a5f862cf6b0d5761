/*
 * Binds a list of skin-concern categories into text pills and styles each pill from its selected
 * flag and its status. The list is read on every size query and every bind, so nothing shows until
 * categories is assigned. Each bound pill gets a ProductPromiseClickListener that carries this
 * adapter and the pill's position.
 */
package zenvavex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

import app.ui.ProductPromiseClickListener;

public final class CategoryPillAdapter extends RecyclerView.Adapter {
    @NonNull
    public final ZenvaVexResultActivity activity;
    @NonNull
    public final ZenvaVexResultActivity resultHost;
    /**
     * Null until assigned. While it is null, getItemCount reports 0 and onBindViewHolder returns
     * early, so the adapter can be attached before any data arrives.
     */
    @Nullable
    public List<SkinAnalyserConcernResultModel> categories;

    public CategoryPillAdapter(@NonNull ZenvaVexResultActivity activity,
                         @NonNull ZenvaVexResultActivity resultHost) {
        this.activity = activity;
        this.resultHost = resultHost;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        if (categories == null) {
            return;
        }
        // Items without a description or status are shown as an empty, unselected pill with no
        // click listener, so a recycled holder does not keep its previous content.
        if (categories.get(position).getDescription() != null
                && categories.get(position).getStatus() != null) {
            TextView pillTextView = categoryViewHolder.pillText;
            pillTextView.setText(categories.get(position).getDescription());
            // Selected pills get the selected capsule background. Their text color depends on
            // status: an OK status, compared case-insensitively with the ok string resource, gives
            // primary purple; any other status gives variant_oos_color.
            if (categories.get(position).isCategoryClicked()) {
                if (categories.get(position).getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.ok))) {
                    pillTextView.setTextColor(ContextCompat.getColor(activity, R.color.primary_purple_color_revamp));
                } else {
                    pillTextView.setTextColor(ContextCompat.getColor(activity, R.color.variant_oos_color));
                }
                pillTextView.setBackgroundResource(R.drawable.shap_select_capsule);
            } else {
                // Unselected pills keep the plain capsule. An OK status shows black text and any
                // other status again uses variant_oos_color, so a non-OK pill keeps the same text
                // color whether selected or not and only its background changes.
                if (categories.get(position).getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.ok))) {
                    pillTextView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                } else {
                    pillTextView.setTextColor(ContextCompat.getColor(activity, R.color.variant_oos_color));

                }
                pillTextView.setBackgroundResource(R.drawable.shap_capsule);
            }
            // The listener receives this adapter, the bound position and the constant 1. A new
            // listener replaces the old one on every bind, so a recycled holder never reports a
            // stale position.
            pillTextView.setOnClickListener(new ProductPromiseClickListener(this, position, 1));
        } else {
            TextView pillTextView = categoryViewHolder.pillText;
            pillTextView.setText("");
            pillTextView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            pillTextView.setBackgroundResource(R.drawable.shap_capsule);
            pillTextView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from recycler_catogory_row without attaching to the parent, because
        // RecyclerView attaches them itself. The holder caches the category_pill TextView so that
        // binds skip the lookup.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_catogory_row, parent, false));
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final TextView pillText;

        public CategoryViewHolder(@NonNull View view) {
            super(view);
            this.pillText = view.findViewById(R.id.category_pill);
        }
    }
}
