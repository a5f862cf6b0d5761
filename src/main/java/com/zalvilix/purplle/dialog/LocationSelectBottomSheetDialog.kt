/*
 * A bottom sheet that only inflates its layout and adds no behaviour of its own.
 */
package com.zalvilix.purplle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvilix.purplle.R

class LocationSelectBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the fragment adds the returned view itself.
        return inflater.inflate(
            R.layout.location_select_bottom_sheet_layout,
            container,
            false
        )
    }
}
