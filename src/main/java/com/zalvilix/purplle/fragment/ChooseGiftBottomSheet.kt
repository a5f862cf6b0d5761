/*
 * The sheet builds its own dialog and view, then installs the gift fragment as a child. onCreate
 * reads the URL argument, and onCreateDialog makes the sheet non-draggable but cancelable and
 * attaches a show listener. onCreateView inflates the layout and builds the binding by hand, and
 * onViewCreated passes the URL along and commits the child fragment into the container.
 */
package com.zalvilix.purplle.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvilix.purplle.R
import app.ui.binding.FragmentContainerBinding

/**
 * Bottom sheet that hosts a ChooseGiftFragment. The api_url argument is passed on to that fragment
 * as param1; the fragment dismisses this sheet once a gift is chosen.
 */
class ChooseGiftBottomSheet : BottomSheetDialogFragment() {

    /**
     * Stays null when there are no arguments or no api_url key, and is then passed on as null.
     */
    private var apiUrl: String? = null

    private lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            apiUrl = it.getString("api_url")

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bsd = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
         bsd.setOnShowListener(BottomSheetShowListener3(bsd))
        // With dragging off the sheet cannot be swiped away; because isCancelable is true, back
        // still closes it.
        bsd.behavior.isDraggable = false
        isCancelable = true
        return bsd
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_choose_gift_bottom_sheet, container, false)
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container)
        // A missing container fails at once, with the resource name in the message.
        if (fragmentContainer == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout's root to be a ConstraintLayout.
        binding = FragmentContainerBinding(view as ConstraintLayout, fragmentContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = ChooseGiftFragment()
        Bundle().apply {
            putString("param1", apiUrl)
            fragment.arguments = this
        }
        fragment.listener = this
        dialog?.window?.attributes?.windowAnimations = R.style.ChooseGiftDialogAnimation
        // replace removes any fragment already in the container, such as one restored after
        // recreation, before adding the new one.
        childFragmentManager.beginTransaction().replace(binding.favoriteBottomNavContainer.id, fragment).commit()
    }


}
