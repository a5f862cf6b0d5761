package in.dortarix.ec.sdk.activities.fragments;

import in.dortarix.ec.sdk.activities.ui.AccordionAnimator;
import in.dortarix.ec.sdk.api.core.AbstractPayment;

/**
 * A payment form of the checkout's accordion: the checkout opens and closes it through its animator, and its
 * submit asks it for the payment its fields describe (null while they don't describe a valid one).
 */
public interface FormFragmentBehaviour<T extends AbstractPayment> extends AccordionAnimator.AccordionElement {

    T validate();
}
