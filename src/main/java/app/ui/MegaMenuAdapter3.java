/*
 * Shows the mega menu quick links in a RecyclerView, with one extra leading cell. Position 0 is
 * view type 1, a TextView built in code. Every later position is view type 2, inflated from
 * quick_links_item_layout and bound to links.get(position - 1). Each link view gets a
 * MegaMenuLinkClickListener, which reads its context from this adapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.model.megaMenu.Links;

import java.util.List;

/**
 * Adapter for the quick links in the mega menu, led by an icon cell
 */
public final class MegaMenuAdapter3 extends RecyclerView.Adapter {

	public List<Links> links;
	public final Context context;

	public MegaMenuAdapter3(MegaMenuActivity context, List<Links> links) {

		this.links = links;
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {

		if (position == 0) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public int getItemCount() {

		// A null or empty list gives 0 rows, so the leading cell never shows alone. Three links
		// give 4 rows.
		if (links != null && !links.isEmpty()) {
			return links.size() + 1;
		} else {
			return 0;
		}
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MegaMenuViewHolder holder;
		View view;
		if (viewType == 1) {
			Context context = this.context;
			TextView textView = new TextView(context);
			// The header shows the lightening_icon string in FontUtils' typeface: black, tilted 10
			// degrees and sized 30sp.
			textView.setText(context.getString(R.string.lightening_icon));
			textView.setTypeface(FontUtils.getTypeface(context));
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setRotation(10);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
			view = textView;
		} else {
			view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.quick_links_item_layout, parent, false);
		}
		holder = new MegaMenuViewHolder(view);
		// Only view type 2 has a quick_link view, so linkView stays null in the header holder.
		if (viewType == 2) {
			holder.linkView = (TextView) view.findViewById(R.id.quick_link);
		}
		return holder;
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		MegaMenuViewHolder basicHolder = (MegaMenuViewHolder) holder;
		// The header has no data and no linkView, so binding stops here. Position 2, for example,
		// binds links.get(1).
		if (position == 0) {
			return;
		} else {
			Links item = links.get(position - 1);
			basicHolder.linkView.setText(item.getTitle());
			basicHolder.linkView.setOnClickListener(new MegaMenuLinkClickListener(this, item));
		}
	}

	public final class MegaMenuViewHolder extends RecyclerView.ViewHolder {

		public TextView linkView;

		 public MegaMenuViewHolder(View itemView) {

			super(itemView);
		}
	}
}
