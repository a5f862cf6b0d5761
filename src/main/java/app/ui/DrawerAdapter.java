/*
 * Drives the navigation drawer list. getItemViewType turns each DrawerItem's string view type into
 * a code from 1 to 9 by comparing it, ignoring case, with localized string resources.
 * onCreateViewHolder inflates a layout for that code, DrawerViewHolder looks up only the views
 * that layout provides, and onBindViewHolder fills them. Clicks go to DrawerItemClickListener,
 * AdapterItemClickListener2 and NotificationSwitchListener, which all receive this adapter, while
 * header taps call the fragment directly. Colours and typefaces are resolved once in the
 * constructor and reused on every bind.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.NavigationDrawerFragment;
import com.zalvilix.purplle.model.drawer.DrawerItem;

import app.core2.FontUtils;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import device.DeviceInfo;

import java.util.HashMap;
import java.util.List;

public final class DrawerAdapter extends RecyclerView.Adapter {
    public final NavigationDrawerFragment fragment;
    public final Context context;
    public final int mediumGrayColor;
    public final int darkGrayColor;
    public final AppPreferences2 helper;
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;
    /**
     * Not final and may be null, in which case getItemCount reports zero rows.
     */
    public List<DrawerItem> items;

    public DrawerAdapter(Context context, List<DrawerItem> items, NavigationDrawerFragment fragment) {
        new HashMap<>();
        this.context = context;
        // Obtained with the application context rather than the context passed in.
        this.helper = AppPreferences2.getInstance(context.getApplicationContext());
        this.items = items;
        this.fragment = fragment;
        // Both grays and both typefaces are resolved once here, so binds, which run each time a
        // row is shown, don't look them up again.
        mediumGrayColor = ContextCompat.getColor(context, R.color.medium_gray_color);
        darkGrayColor = ContextCompat.getColor(context, R.color.dark_gray_color);
        regularTypeface = FontUtils.getRegularTypeface(context);
        boldTypeface = FontUtils.getBoldTypeface(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view stays null only for a type outside the cases below. getItemViewType returns only 1
        // to 9, and each of those is handled.
        View view = null;
        switch (viewType) {

            case 2: //Divider
                view = LayoutInflater.from(context).inflate(R.layout.divider, parent, false);
                break;

            case 3: //Header
                view = LayoutInflater.from(context).inflate(R.layout.drawer_header, parent, false);
                break;

            case 4: // Logout
                view = LayoutInflater.from(context).inflate(R.layout.logout_layout, parent, false);
                break;

            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.notification_switch_layout, parent, false);
                break;

            // These five types share drawer_list_item; onBindViewHolder tells them apart by text
            // size, typeface, colour and icon visibility.
            case 1: //Account item
            case 6: // icon text
            case 7: // drop down
            case 8: // child text
            case 9: //Version code
                view = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
                break;

            default:
                break;
        }
        // The holder receives the view type so that it looks up only the ids present in the layout
        // just inflated.
        return new DrawerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each case reads only the holder fields that DrawerViewHolder set for the same type; the
        // other fields are null.
        DrawerViewHolder viewHolder = (DrawerViewHolder) holder;
        switch (getItemViewType(position)) {
            case 3: // Header
                DrawerItem headerItem = items.get(position);
                viewHolder.titleText.setText(headerItem.getName());
                break;

            case 1: // Account Item
                DrawerItem accountItem = items.get(position);
                String accountItemName = accountItem.getName();
                viewHolder.iconText.setVisibility(View.VISIBLE);
                // The icon is picked by matching the item's name against localized label strings,
                // ignoring case. Support and contact us share the filled call icon, and a name
                // with no match hides the icon. Visibility is set to VISIBLE first so that a
                // recycled holder which hid the icon shows it again.
                if (accountItemName.equalsIgnoreCase(context.getString(R.string.refer_earn))) {
                    viewHolder.iconText.setText(context.getString(R.string.refer_and_earn_icon));
                } else if (accountItemName.equalsIgnoreCase(context.getString(R.string.feedback))) {
                    viewHolder.iconText.setText(context.getString(R.string.sms_icon_id));
                } else if (accountItemName.equalsIgnoreCase(context.getString(R.string.rate_us))) {
                    viewHolder.iconText.setText(context.getString(R.string.filled_star_icon_id));
                } else if (accountItemName.equalsIgnoreCase(context.getString(R.string.support))) {
                    viewHolder.iconText.setText(context.getString(R.string.filled_call_icon_id));
                } else if (accountItemName.equalsIgnoreCase(context.getString(R.string.faqs))) {
                    viewHolder.iconText.setText(context.getString(R.string.fqs_icon_id));
                } else if (accountItemName.equalsIgnoreCase(context.getString(R.string.contact_us))) {
                    viewHolder.iconText.setText(context.getString(R.string.filled_call_icon_id));
                } else if (accountItemName.equalsIgnoreCase(context.getString(R.string.purplle_support))) {
                    viewHolder.iconText.setText(context.getString(R.string.call_support_icon_id));
                } else {
                    viewHolder.iconText.setVisibility(View.GONE);
                }
                viewHolder.titleText.setText(accountItemName);
                viewHolder.nextIcon.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new DrawerItemClickListener(this, viewHolder.getAdapterPosition(), items.get(viewHolder.getAdapterPosition())));
                viewHolder.itemView.setOnClickListener(new AdapterItemClickListener2(this, viewHolder));
                break;

            case 6: //Listing Item
            case 7: //DropDown Item
            case 8: //Child Item
            case 9: //Version Code

                // The item is fetched by the holder's adapter position, not by the position
                // argument.
                DrawerItem item = items.get(viewHolder.getAdapterPosition());
                String itemName = item.getName();
                viewHolder.titleText.setText(itemName);
                viewHolder.countText.setVisibility(View.GONE);
                viewHolder.nextIcon.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new DrawerItemClickListener(this, viewHolder.getAdapterPosition(), item));
                // Base sizes of 14 dp for the title and 20 dp for the icon apply to all four
                // types; the inner switch below overrides them for types 7 and 9.
                viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                viewHolder.iconText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                // The icon code is read as hex inside a character reference. For example "e900"
                // becomes "&#xe900;", which is the single character U+E900.
                viewHolder.iconText.setText(Html.fromHtml("&#x" + item.getIconCode() + ";"));
                // A font type of "bold", in any case, selects the bold typeface, and anything
                // else, null included, the regular one. Likewise only "medium" selects medium
                // gray; every other value gives dark gray.
                String fontType = item.getFontType();
                String fontColor = item.getFontColor();
                if (fontType != null && fontType.equalsIgnoreCase("bold")) {
                    viewHolder.titleText.setTypeface(boldTypeface);
                } else {
                    viewHolder.titleText.setTypeface(regularTypeface);
                }
                if (fontColor != null && fontColor.equalsIgnoreCase("medium")) {
                    viewHolder.titleText.setTextColor(mediumGrayColor);
                } else {
                    viewHolder.titleText.setTextColor(darkGrayColor);
                }

                // These per-type overrides run after the shared styling, so they win. The version
                // row (9) is forced to medium gray, and its title is replaced by the version label
                // plus versionName. It also gets 15 and 20 pixels of left and top padding and a 12
                // dp size, its icon is made invisible and its click listener is removed. Child
                // rows (8) hide the icon but keep its space in the layout. Drop-down rows (7)
                // become 16 dp and bold whatever their font type. Plain text rows (6) keep the
                // shared styling.
                switch (getItemViewType(viewHolder.getAdapterPosition())) {
                    case 9: // Version Code
                        viewHolder.titleText.setTextColor(mediumGrayColor);
                        viewHolder.titleText.setText(context.getString(R.string.version_spaced) + DeviceInfo.getInstance(context).versionName);
                        viewHolder.titleText.setPadding(15, 20, 0, 0);
                        viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        viewHolder.iconText.setVisibility(View.INVISIBLE);
                        viewHolder.itemView.setOnClickListener(null);
                        break;
                    case 8: // Child Item
                        viewHolder.iconText.setVisibility(View.INVISIBLE);
                        break;
                    case 7: // Drop  Down Item
                        viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        viewHolder.titleText.setTypeface(boldTypeface);
                        break;
                }
                break;

            case 4: //Logout Options
                // The logout row shows the stored email and passes the item at the bind position
                // to its listener.
                viewHolder.emailText.setText(AppPreferences.getEmail(context));
                viewHolder.itemView.setOnClickListener(new DrawerItemClickListener(this, viewHolder.getAdapterPosition(), items.get(position)));
                break;

            case 5: //Notification Switch
                // The label and the switch state come from the stored preference. setChecked runs
                // before this bind's listener is attached, so restoring the state does not trigger
                // the new listener.
                boolean isNotificationOn = AppPreferences.isNotificationOn(context);
                if (isNotificationOn) {
                    viewHolder.notificationSwitchText.setText(context.getString(R.string.on_switch));
                } else {
                    viewHolder.notificationSwitchText.setText(context.getString(R.string.off_switch));
                }
                viewHolder.notificationSwitch.setChecked(isNotificationOn);
                viewHolder.notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this, viewHolder));
                break;

            case 2: // Divider

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        DrawerItem item = items.get(position);
        // The checks run in this order and the first match wins; any unrecognized string falls
        // back to 6, a plain text row.
        if (item.getViewType().equalsIgnoreCase(context.getString(R.string.logout))) {
            return 4;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.notification))) {
            return 5;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.account_item))) {
            return 1;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.header))) {
            return 3;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.drop_down))) {
            return 7;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.text))) {
            return 6;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.child_text))) {
            return 8;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.seperator))) {
            return 2;
        } else if (item.getViewType().equalsIgnoreCase(context.getString(R.string.version))) {
            return 9;
        } else {
            return 6;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Only the fields a type needs are set. For example, emailText is set only for type 4, and
     * type 2, the divider, sets none.
     */
    public final class DrawerViewHolder extends RecyclerView.ViewHolder {
        public TextView emailText;
        public TextView titleText;
        public TextView nextIcon;
        public SwitchCompat notificationSwitch;
        public TextView notificationSwitchText;
        public LinearLayout rootLayout;
        public TextView iconText;
        public TextView countText;

        public DrawerViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 9: //Version Code
                case 8: //Child Item
                case 7: //DropDown Item
                case 6: // Icon Item
                    titleText = itemView.findViewById(R.id.title);
                    iconText = itemView.findViewById(R.id.icon);
                    countText = itemView.findViewById(R.id.count);
                    nextIcon = itemView.findViewById(R.id.next_icon);
                    break;

                case 1: //Account Item
                    // Account rows reuse drawer_list_item but make its divider visible.
                    View divider = itemView.findViewById(R.id.divider);
                    divider.setVisibility(View.VISIBLE);
                    nextIcon = itemView.findViewById(R.id.next_icon);
                    titleText = itemView.findViewById(R.id.title);
                    iconText = itemView.findViewById(R.id.icon);
                    countText = itemView.findViewById(R.id.count);
                    nextIcon = itemView.findViewById(R.id.next_icon);
                    break;

                case 4: // Logout Option
                    emailText = itemView.findViewById(R.id.email_id);
                    break;

                case 5: //Notification Item
                    notificationSwitch = itemView.findViewById(R.id.notification_switch);
                    notificationSwitchText = itemView.findViewById(R.id.notification_switch_text);
                    break;

                case 3: //Header
                    titleText = itemView.findViewById(R.id.drawer_header_text);
                    rootLayout = itemView.findViewById(R.id.root);
                    // The header listener is attached once, when the holder is created, not on
                    // each bind. Whatever the header's own item is, it always reports a new
                    // DrawerItem named "home" at position 0, with the root layout as the view.
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DrawerItem item = new DrawerItem();
                            item.setName("home");
                            fragment.onItemClick(rootLayout, 0, item);
                        }
                    });
                    break;
            }
        }
    }
}
