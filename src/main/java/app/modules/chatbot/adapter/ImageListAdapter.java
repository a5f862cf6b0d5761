/*
 * Binds chatbot ButtonData to plain ImageViews built in code, loading each trimmed image URL
 * through Picasso.
 */
package app.modules.chatbot.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.List;

/**
 * The chat's image list: one full-width image a row, each a reply option's image. A null list
 * shows no rows.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ButtonData> buttons;

    public ImageListAdapter(Context context, List<ButtonData> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Wrap-content height with adjusted bounds lets each row's height follow the loaded
        // image's aspect ratio at full width.
        image.setAdjustViewBounds(true);
        // An empty anonymous holder is enough because the item view itself is the ImageView, cast
        // back when binding.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String url = buttons.get(position).getImageUrl();
        // A null or blank URL starts no load; a valid one is trimmed before loading.
        if (url != null && !url.trim().isEmpty()) {
            Picasso.get().load(url.trim()).into((ImageView) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        return buttons == null ? 0 : buttons.size();
    }
}
