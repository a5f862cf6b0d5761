/*
 * Lists apps that can take a share, as icon-only tiles, and shows at most four. Each tile shows
 * the icon loaded through the package manager, hides the name, and passes a tap with the position
 * and ResolveInfo to ResolveInfoClickListener. apps, context and packageManager are not set in
 * this class, so the owner must assign them before the list is drawn.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShareActivity;

import java.util.ArrayList;

public final class ShareAppsAdapter extends RecyclerView.Adapter {
    public ArrayList apps;
    public ShareActivity context;
    public PackageManager packageManager;
    public ShareActivity shareActivity;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.apps;
        if (arrayList != null) {
            // Three apps give 3, four give 4, and five or more give 4.
            return arrayList.size() < 5 ? arrayList.size() : 4;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        ResolveInfo resolveInfo = (ResolveInfo) this.apps.get(i);
        // The name view is hidden on every bind so only the icon shows.
        appViewHolder.appName.setVisibility(View.GONE);
        ImageView imageView = appViewHolder.logo;
        // packageManager must already be assigned here.
        imageView.setImageDrawable(resolveInfo.loadIcon(packageManager));
        // The click is attached to the icon, not the whole row.
        imageView.setOnClickListener(new ResolveInfoClickListener(this, i, resolveInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout_item, viewGroup, false);
        AppViewHolder appViewHolder = new AppViewHolder(view);
        appViewHolder.logo = (ImageView) view.findViewById(R.id.iv_logo);
        appViewHolder.appName = (TextView) view.findViewById(R.id.tv_app_name);
        return appViewHolder;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView appName;

        public AppViewHolder(View view) {
            super(view);
        }
    }
}
