/*
 * Wraps the inflated address-list screen and exposes its views as final fields, each looked up
 * once when the binding is built. inflate creates the view tree and hands its root to the private
 * constructor, which fills every field. The nested CurrentLocationCard and EmptyState group the
 * lookups for two regions of the screen, and getRoot returns that same root for the caller to
 * display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purplle.R;

import app.ui.binding.RootOnlyBinding;

/**
 * View binding of activity_address_list_lat_long.xml, the address list screen: toolbar, the
 * use-my-current-location card, the search and add-address rows, the list, the empty state and the
 * progress and network-error views.
 */
public final class ActivityAddressListLatLongBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView toolBarTitle;
    @NonNull
    public final CurrentLocationCard clUseMyCurrentLocationAddress;
    @NonNull
    public final RootOnlyBinding searchLocationLayout;
    @NonNull
    public final RootOnlyBinding addNewAddress;
    @NonNull
    public final RecyclerView rcvShipment;
    @NonNull
    public final EmptyState emptyState;
    @NonNull
    public final View progressNonFullScreen;
    @NonNull
    public final LinearLayout networkErrorContainer;

    /**
     * Each findViewById searches the whole inflated tree and returns the first match; its generic
     * result is cast to the field's type at assignment, so a layout whose view type differs from
     * the field fails here with ClassCastException.
     */
    private ActivityAddressListLatLongBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.container = root.findViewById(R.id.container);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.toolBarTitle = root.findViewById(R.id.tool_bar_title);
        // The card's own children are looked up inside the card's root, so an id such as tv_title
        // is resolved within that card rather than elsewhere on the screen.
        this.clUseMyCurrentLocationAddress = new CurrentLocationCard(root.findViewById(R.id.cl_use_my_current_location_address));
        this.searchLocationLayout = new RootOnlyBinding(root.findViewById(R.id.search_location_layout));
        this.addNewAddress = new RootOnlyBinding(root.findViewById(R.id.add_new_address));
        this.rcvShipment = root.findViewById(R.id.rcv_shipment);
        // Unlike the card, EmptyState is given the screen root, so its ids are searched across the
        // whole screen.
        this.emptyState = new EmptyState(root);
        this.progressNonFullScreen = root.findViewById(R.id.progress_non_full_screen);
        this.networkErrorContainer = root.findViewById(R.id.network_error_container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAddressListLatLongBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent passed, the root's layout_ attributes produce no LayoutParams here; they
        // take effect once the caller adds the view to a parent. The cast requires the layout's
        // top element to be a ConstraintLayout.
        return new ActivityAddressListLatLongBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_address_list_lat_long, null, false));
    }

    /** The use-my-current-location card: icon, title, description, action and the details row. */
    public static final class CurrentLocationCard {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final ImageView ivLocation;
        @NonNull
        public final TextView tvTitle;
        @NonNull
        public final TextView tvDescription;
        @NonNull
        public final TextView tvAction;
        @NonNull
        public final RootOnlyBinding currentLocationDetails;

        CurrentLocationCard(@NonNull ConstraintLayout root) {
            this.root = root;
            this.ivLocation = root.findViewById(R.id.iv_location);
            this.tvTitle = root.findViewById(R.id.tv_title);
            this.tvDescription = root.findViewById(R.id.tv_description);
            this.tvAction = root.findViewById(R.id.tv_action);
            // The included details row is wrapped as found; this binding reads nothing inside it.
            this.currentLocationDetails = new RootOnlyBinding(root.findViewById(R.id.current_location_details));
        }
    }

    /** The message shown when no location could be read. */
    public static final class EmptyState {
        @NonNull
        public final RootOnlyBinding includedLayout;
        @NonNull
        public final TextView messageText;

        EmptyState(@NonNull View root) {
            this.includedLayout = new RootOnlyBinding(root.findViewById(R.id.empty_state));
            this.messageText = root.findViewById(R.id.empty_state_message);
        }
    }
}
