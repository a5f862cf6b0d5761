/*
 * Opens the deep link of one FAQ entry when its view is tapped, using the owning FaqAdapter's
 * activity as the navigation context.
 */
package app.ui;

import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.model.cart.FAQ;

public final class FaqClickListener2 implements View.OnClickListener {
    public final FaqAdapter owner;
    public final FAQ faq;

    public FaqClickListener2(FaqAdapter faqAdapter, FAQ faq) {
        this.owner = faqAdapter;
        this.faq = faq;
    }

    @Override
    public final void onClick(View view) {
        DeepLinkNavigator.navigate(this.owner.activity, this.faq.getLinkDeeplink());
    }
}
