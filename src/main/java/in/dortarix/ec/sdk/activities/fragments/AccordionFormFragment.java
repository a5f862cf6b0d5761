package in.dortarix.ec.sdk.activities.fragments;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import in.dortarix.ec.sdk.activities.ui.AccordionAnimator;

/**
 * Base Fragment for Accordion type fragments.
 */

public abstract class AccordionFormFragment extends Fragment implements AccordionAnimator.AccordionElement {

    /**
     * The root element of the Fragment's UI.
     * This view isn't nulled until {@link Fragment#onDestroyView()} is called.
     */
    protected ViewGroup root;
    protected AccordionAnimator accordionAnimator;

    /**
     * The UI references are released here, matching their creation in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Fragment can outlive its view, so both references are cleared here; otherwise the
        // destroyed view tree and its animator would stay reachable through this Fragment.
        root = null;
        accordionAnimator = null;
    }

    @Override
    public ViewGroup getRootView() {
        return root;
    }

    @Override
    public void setAccordionAnimator(AccordionAnimator animator) {
        this.accordionAnimator = animator;
    }

}
