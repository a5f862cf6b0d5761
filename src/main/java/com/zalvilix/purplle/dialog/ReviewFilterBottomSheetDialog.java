/*
 * Shows a bottom sheet listing the options of one review filter passed as a FilterDetails
 * argument. blushEnabled is read once per instance and picks both the layout and the option
 * display type. onCreateView turns each FilterOptions entry into a FilterItem, marking the
 * selected ones, and hands the list to a FilterAdapter wired to ReviewFilterClickListener. In the
 * blush layout it also sets a title, a close button and a clear-filter card that appears only when
 * the filter has a selected position.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.filter.FilterOptions;
import com.zalvilix.purplle.model.reviews.FilterItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.StringUtils2;

import java.util.ArrayList;

import app.ui.FilterAdapter;

import app.ui.callbacks.LocationSheetShowListener;
import app.ui.callbacks.ReviewFilterApplyListener;
import app.ui.callbacks.ReviewFilterClickListener;
import app.ui.callbacks.ReviewFilterDismissListener;

import org.apache.commons.lang.StringUtils;

public class ReviewFilterBottomSheetDialog extends BottomSheetDialogFragment {
    public Context context;
    public ItemClickListener helper;
    public String pageType;
    public String pageValue;
    public String pageTitle;

    /**
     * Evaluated once when the fragment object is created, so a setting change affects only sheets
     * created afterwards.
     */
    public final boolean blushEnabled = StringUtils2.isBlushEnabled();

    @Override
    public final void onAttach(Context context) {
        // Stored before onCreateView runs, because the argument keys and colours there are read
        // through this context.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs when the dialog is shown, after onCreateDialog returns it.
        dialog.setOnShowListener(new LocationSheetShowListener());
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (blushEnabled) {
            rootView = inflater.inflate(R.layout.blush_bottom_sheet_review_layout, container, false);
        } else {
            rootView = inflater.inflate(R.layout.bottom_sheet_review_layout, container, false);
        }

        if (getArguments() != null) {
            FilterDetails filterDetails = getArguments().getParcelable(context.getString(R.string.filter_details));
            pageType = getArguments().getString(context.getString(R.string.page_type));
            // Bundle.getString with a default returns the fallback when the key is missing or
            // mapped to null, so pageValue falls back to the default string and pageTitle to "".
            pageValue = getArguments().getString(context.getString(R.string.page_value),PurplleApplication.instance.getString(R.string.default_str));
            pageTitle = getArguments().getString(context.getString(R.string.page_title),"");
            // Without filter details the inflated layout is returned with no adapter or title set.
            if (filterDetails != null) {
                ArrayList<FilterItem> filterItems = new ArrayList<>();

                RecyclerView filtersRcv = (RecyclerView) rootView.findViewById(R.id.review_recycler);
                filtersRcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                if (blushEnabled) {
                    TextView title = (TextView) rootView.findViewById(R.id.shades_filter_header);
                    CardView clearFilter = (CardView) rootView.findViewById(R.id.blush_clear_filter);
                    TextView clearFilterText = (TextView) rootView.findViewById(R.id.blush_clear_filter_text);
                    float radius = PurplleApplication.instance.getResources().getDimension(R.dimen._8dp);
                    int borderColor = ContextCompat.getColor(context,
                            R.color.primary_purple_color_revamp);
                    int backgroundColor = ContextCompat.getColor(context,
                            R.color.white);
                    clearFilterText.setBackground(KeyboardUtils.createRoundedBackground(radius, PurplleApplication.instance.getResources().getDimension(R.dimen._1dp), borderColor, backgroundColor));
                    title.setText(getString(R.string.select_shade));
                    ImageView closePopup = (ImageView) rootView.findViewById(R.id.popup_close_button);
                    closePopup.setOnClickListener(new ReviewFilterDismissListener(this));

                    // The clear card shows only when the selected position is non-null and
                    // StringUtils2.parseInteger gives a non-null result, such as for "2";
                    // otherwise it is hidden.
                    if (filterDetails.getSelectedPosition() != null && StringUtils2.parseInteger(filterDetails.getSelectedPosition()) != null) {
                        clearFilter.setVisibility(View.VISIBLE);
                    } else {
                        clearFilter.setVisibility(View.GONE);
                    }
                    clearFilter.setOnClickListener(new ReviewFilterApplyListener(this));
                } else {
                    TextView filterTitle = (TextView) rootView.findViewById(R.id.filter_text);
                    // The display text gets its first letter capitalised and " :" appended, so
                    // "shade" becomes "Shade :".
                    filterTitle.setText(StringUtils.capitalise(filterDetails.getDisplayText()) + " :");
                }

                if (filterDetails.getOptions() != null && !filterDetails.getOptions().isEmpty()) {
                    // List height grows with the options but is capped at 70% of the screen height
                    int itemHeight = 120;
                    int itemCount = filterDetails.getOptions().size();
                    int desiredHeight = itemCount * itemHeight;
                    int maxHeight = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.7);
                    int finalHeight = maxHeight <= desiredHeight ? maxHeight : desiredHeight;
                    filtersRcv.getLayoutParams().height = finalHeight;
                    // The height changes the existing layout params in place, so a new layout pass
                    // is requested to apply it.
                    filtersRcv.requestLayout();

                    for (FilterOptions option : filterDetails.getOptions()) {
                        FilterItem filter = new FilterItem();
                        // An option is pre-checked only when its isSelected string equals
                        // "isSelected", ignoring case; any other or null value leaves it
                        // unchecked.
                        if (option != null && option.isSelected() != null && option.isSelected().equalsIgnoreCase("isSelected")) {
                            filter.setChecked(true);
                        }
                        filter.setDisplayText(option.getDisplayText());
                        // Falls back to the colour code when the option has no image.
                        filter.setDisplayImage(option.getDisplayImage() != null ? option.getDisplayImage() : option.getDisplayColorCode());
                        filter.setValue(option.getValue());
                        filter.setParameter(filterDetails.getParameter());
                        if (blushEnabled) {
                            // The display type is 10 for the blush layout and 7 otherwise, so
                            // FilterAdapter can draw items to match the inflated layout.
                            filter.setDisplayType(10);
                        } else {
                            filter.setDisplayType(7);
                        }

                        filterItems.add(filter);
                    }
                    // The adapter is set only when there is at least one option; an empty or null
                    // option list leaves the recycler without an adapter.
                    FilterAdapter filterAdapter = new FilterAdapter(context, filterItems, new ReviewFilterClickListener(this));
                    filtersRcv.setAdapter(filterAdapter);
                }
            }
        }


        return rootView;
    }

}
