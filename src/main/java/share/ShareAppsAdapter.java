/*
 * Fills a RecyclerView with share targets, one row per ResolveInfo in list order. Each bind shows
 * either the copy-link icon and label or the entry's own icon and label loaded through the
 * PackageManager, then sets a click listener that passes the view, position and entry to the
 * ItemClickListener. The list is kept by reference, so getItemCount reports whatever the caller's
 * list holds.
 */
package share;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

/**
 * The share sheet's targets (CustomShareDialog): each app's icon and name; the first ownEntries entries are the
 * sheet's own actions (no activity: copy the link). A click hands the entry's ResolveInfo to the listener.
 */
public class ShareAppsAdapter extends RecyclerView.Adapter<ShareAppsAdapter.TargetHolder> {
    private final Context context;
    private final ArrayList<ResolveInfo> apps;
    private final ItemClickListener listener;
    /**
     * Rows before this index always show copy-link: with ownEntries 1, row 0 is copy-link and rows
     * from 1 onward show apps.
     */
    private final int ownEntries;

    public ShareAppsAdapter(Context context, ArrayList<ResolveInfo> apps, ItemClickListener listener, int ownEntries) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
        this.ownEntries = ownEntries;
    }

    @NonNull
    @Override
    public TargetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve against it.
        return new TargetHolder(LayoutInflater.from(context).inflate(R.layout.share_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TargetHolder holder, final int position) {
        final ResolveInfo app = apps.get(position);
        // An entry whose activityInfo is null is drawn as copy-link too, even at a position at or
        // past ownEntries.
        if (position < ownEntries || app.activityInfo == null) {
            holder.logo.setImageResource(R.drawable.ic_share_icon);
            holder.name.setText(R.string.share_copy_link);
        } else {
            holder.logo.setImageDrawable(app.loadIcon(context.getPackageManager()));
            holder.name.setText(app.loadLabel(context.getPackageManager()));
        }
        // Set on every bind because a recycled holder would otherwise keep the listener, position
        // and entry of the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class TargetHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        TargetHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.iv_logo);
            name = view.findViewById(R.id.tv_app_name);
        }
    }
}
