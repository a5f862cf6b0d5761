/*
 * Binds the location search sheet, whose root is a LinearLayout. inflate builds the tree, attaches
 * it when asked and a parent exists, and passes the root to the private constructor, which finds
 * each view once. The search row is wrapped in SearchField so that its text field is looked up
 * inside that row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purplle.R;

/**
 * View binding of location_select_bottom_sheet_layout.xml, the location search sheet: close button,
 * search field, use-current-location row, progress and the list of suggested places.
 */
public final class LocationSelectBottomSheetLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final SearchField chooseLocationLayout;
    @NonNull
    public final ConstraintLayout clLocationContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView addressesRecycler;

    /**
     * findViewById searches the whole tree below root and casts to each field's declared type; a
     * type mismatch in the layout throws ClassCastException at that assignment.
     */
    private LocationSelectBottomSheetLayoutBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.closeBtn = root.findViewById(R.id.close_btn);
        // The found view is cast to ConstraintLayout by SearchField's parameter type, so
        // choose_location_layout must be one.
        this.chooseLocationLayout = new SearchField(root.findViewById(R.id.choose_location_layout));
        this.clLocationContainer = root.findViewById(R.id.cl_location_container);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.addressesRecycler = root.findViewById(R.id.addresses_recycler);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LocationSelectBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent provide the root's
        // LayoutParams; the cast needs a LinearLayout at the top of the layout.
        LinearLayout root = (LinearLayout) inflater.inflate(
                R.layout.location_select_bottom_sheet_layout, parent, false);
        // With no parent, an attach request is skipped rather than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LocationSelectBottomSheetLayoutBinding(root);
    }

    /** The search row: its frame and the text field typed into. */
    public static final class SearchField {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final EditText etSearchInput;

        SearchField(@NonNull ConstraintLayout root) {
            this.root = root;
            this.etSearchInput = root.findViewById(R.id.et_search_input);
        }
    }
}
