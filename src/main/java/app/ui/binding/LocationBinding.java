/*
 * Binds a location section by resolving each child view from an inflated root and keeping them in
 * final fields. The static bind method walks the required ids one by one: the icon, then the
 * skeleton view and three of its own children, then three text views. The first id that yields no
 * view ends the walk with a NullPointerException naming that id. Only when every lookup succeeds
 * does it build the skeleton's binding and call the constructor, so an instance from bind never
 * holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class LocationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final EmptyRootBinding2 loadingSkeleton;

    @NonNull
    public final PurplleTextView currentLocation;

    @NonNull
    public final PurplleTextView myLocation;

    @NonNull
    public final PurplleTextView useCurrentLocation;

    public LocationBinding(@NonNull ConstraintLayout root,
                           @NonNull ImageView locationIcon,
                           @NonNull EmptyRootBinding2 loadingSkeleton,
                           @NonNull PurplleTextView currentLocation,
                           @NonNull PurplleTextView myLocation,
                           @NonNull PurplleTextView useCurrentLocation) {
        this.root = root;
        this.locationIcon = locationIcon;
        this.loadingSkeleton = loadingSkeleton;
        this.currentLocation = currentLocation;
        this.myLocation = myLocation;
        this.useCurrentLocation = useCurrentLocation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, and so must the skeleton view; the root
     * cast runs before any lookup, while the skeleton cast runs only after its three children are
     * found.
     */
    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched so the shared error path after the labelled block
        // can name whichever root-level lookup failed.
        int id;
        // Each break missingId leaves this block and falls through to the error at the end; a
        // successful walk returns from inside and never reaches it.
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.iv_location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.loading_skeleton_my_location;
            View loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (loadingSkeleton == null) {
                break missingId;
            }
            // Kept separate from id so a missing skeleton child does not overwrite the last
            // root-level id; for example, a missing skel_2 reports skel_2, while id still holds
            // the skeleton's own id.
            int skeletonId;
            // Children of the included skeleton are looked up and reported against the skeleton view
            missingSkeletonId: {
                skeletonId = R.id.skel_1;
                View skel1 = ViewBindings.findChildViewById(loadingSkeleton, skeletonId);
                if (skel1 == null) {
                    break missingSkeletonId;
                }
                ConstraintLayout skeleton1 = (ConstraintLayout) skel1;

                skeletonId = R.id.skel_2;
                View skel2 = ViewBindings.findChildViewById(loadingSkeleton, skeletonId);
                if (skel2 == null) {
                    break missingSkeletonId;
                }
                ConstraintLayout skeleton2 = (ConstraintLayout) skel2;

                skeletonId = R.id.skel_3;
                View skel3 = ViewBindings.findChildViewById(loadingSkeleton, skeletonId);
                if (skel3 == null) {
                    break missingSkeletonId;
                }
                ConstraintLayout skeleton3 = (ConstraintLayout) skel3;
                EmptyRootBinding2 binding2 = new EmptyRootBinding2((ConstraintLayout) loadingSkeleton);
                // From here on, lookups go back to rootView, and a failure breaks the outer label.
                // That exits both blocks at once, skipping the skeleton error and reporting
                // through rootView's resources instead.
                id = R.id.tv_current_location;
                PurplleTextView currentLocation = ViewBindings.findChildViewById(rootView, id);
                if (currentLocation == null) {
                    break missingId;
                }

                id = R.id.tv_my_location;
                PurplleTextView myLocation = ViewBindings.findChildViewById(rootView, id);
                if (myLocation == null) {
                    break missingId;
                }

                id = R.id.tv_use_current_location;
                PurplleTextView useCurrentLocation = ViewBindings.findChildViewById(rootView, id);
                if (useCurrentLocation == null) {
                    break missingId;
                }

                return new LocationBinding(root, locationIcon, binding2, currentLocation, myLocation,
                        useCurrentLocation);
            }
            String missingSkeletonId = loadingSkeleton.getResources().getResourceName(skeletonId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingSkeletonId));
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
