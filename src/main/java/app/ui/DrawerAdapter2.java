package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.drawer.DrawerItem;

import java.util.List;

public final class DrawerAdapter2 extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<DrawerItem> items;

    /**
     * This method returns the number of rows required for drawer list
     *
     * @return total rows required
     */
    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // No item lookup or stable ids are offered; getItem is always null and getItemId always 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Method to get view for every drawer list item
     *
     * @param position position of drawer item
     * @param convertView convert view
     * @param parent parent
     * @return view for drawer item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context _context = context;
        DrawerViewHolder holder;

        // The holder is built and tagged only when a row is inflated. Recycled rows reuse it
        // through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);

            holder = new DrawerViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.icon = convertView.findViewById(R.id.icon);
            // The heart text and the hidden next icon are set once per inflated row. The bind
            // below always overwrites the icon text.
            holder.icon.setText(_context.getString(R.string.favourite_empty_heart_icon));

            View nextIcon = convertView.findViewById(R.id.next_icon);
            nextIcon.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (DrawerViewHolder) convertView.getTag();
        }

        DrawerItem item = items.get(position);
        TextView title = holder.title;
        TextView icon = holder.icon;

        title.setText(item.getName());
        // Set on every bind because the row may be recycled.
        icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        // A deep link containing "change_app_language" gets a drawable instead of a glyph. The
        // text is cleared so the two are not shown together.
        if (item.getDeepLinkUrl() != null && item.getDeepLinkUrl().contains("change_app_language")) {
            Drawable image = _context.getDrawable(R.drawable.language_icon);
            icon.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
            icon.setText("");
        } else {
            // Clearing the drawable matters because a recycled row may have shown the language
            // icon before.
            icon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The icon code becomes an HTML hex character reference; for example, code "e900"
            // gives "&#xe900;", which renders as one glyph.
            icon.setText(Html.fromHtml("&#x" + item.getIconCode() + ";"));
        }

        return convertView;
    }

    public final class DrawerViewHolder {
        public TextView title;
        public TextView icon;
    }
}
