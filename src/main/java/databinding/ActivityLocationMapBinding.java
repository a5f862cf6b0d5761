/*
 * Wraps the inflated map screen and exposes its views as final fields, each found once in the
 * private constructor. inflate builds the tree without a parent and passes its root in, and
 * getRoot returns that same root for the caller to display. The search bar and the loading
 * skeleton are wrapped whole as included blocks rather than split into their own views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.binding.RootOnlyBinding;

/**
 * View binding of activity_location_map.xml: the map screen's back arrow, the place shown under the
 * pin, the search bar, the loading skeleton and the use-current-location, change and confirm
 * actions.
 */
public final class ActivityLocationMapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RootOnlyBinding searchLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final PurplleTextView tvAddressTitle;
    @NonNull
    public final PurplleTextView tvAddressDescription;
    @NonNull
    public final RootOnlyBinding clLoadingSkeleton;
    @NonNull
    public final PurplleTextView tvUserCurrentLocation;
    @NonNull
    public final PurplleTextView tvChangeLocation;
    @NonNull
    public final PurplleTextView tvConfirmLocation;

    /**
     * Lookups span the whole tree below root, and each result is cast to its field's declared
     * type, so the layout's view types must match; for example tv_address_title must be a
     * PurplleTextView.
     */
    private ActivityLocationMapBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.searchLayout = new RootOnlyBinding(root.findViewById(R.id.search_layout));
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.tvAddressTitle = root.findViewById(R.id.tv_address_title);
        this.tvAddressDescription = root.findViewById(R.id.tv_address_description);
        this.clLoadingSkeleton = new RootOnlyBinding(root.findViewById(R.id.cl_loading_skeleton));
        this.tvUserCurrentLocation = root.findViewById(R.id.tv_user_current_location);
        this.tvChangeLocation = root.findViewById(R.id.tv_change_location);
        this.tvConfirmLocation = root.findViewById(R.id.tv_confirm_location);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes take effect only once the caller
        // attaches it; the top element must be a ConstraintLayout for the cast.
        return new ActivityLocationMapBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_location_map, null, false));
    }
}
