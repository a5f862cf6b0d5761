/*
 * Forwards a tap on a share target row to the adapter's share activity. The listener passes the
 * position and ResolveInfo fixed when it was built.
 */
package app.ui;

import android.content.pm.ResolveInfo;
import android.view.View;

public final class ResolveInfoClickListener implements View.OnClickListener {
   public final ResolveInfo resolveInfo;
   public final int position;

   public final ShareAppsAdapter adapter;


   public ResolveInfoClickListener(ShareAppsAdapter adapter, int position, ResolveInfo resolveInfo) {
      this.adapter = adapter;
      this.position = position;
      this.resolveInfo = resolveInfo;
   }

   @Override
   public void onClick(View view) {
      adapter.shareActivity.onItemClick(view, position, resolveInfo);
   }
}
