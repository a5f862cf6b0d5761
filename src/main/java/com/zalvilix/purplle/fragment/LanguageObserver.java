/*
 * Observes the language list result for the account screen. A non-empty list replaces the
 * fragment's languageItems. If the first section is not already 6 and items exist, it records the
 * clicked item's index in the view model. It then puts section 6 at the front of sectionOrder and
 * installs a new AccountAdapter built from that order.
 */
package com.zalvilix.purplle.fragment;

import androidx.lifecycle.Observer;

import app.ui.AccountAdapter;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.translate.LanguageResponse;

import java.util.ArrayList;

public final class LanguageObserver implements Observer<Resource<LanguageResponse>> {
    public final BlushMyAccountFragment fragment;
    public LanguageObserver(BlushMyAccountFragment fragment) { this.fragment = fragment; }

    @Override public final void onChanged(Resource<LanguageResponse> languageResponse) {
        BlushMyAccountFragment fragment = this.fragment;
        ArrayList<Integer> sectionOrder = fragment.sectionOrder;
        if (languageResponse != null) {
            if (languageResponse.data != null) {
                // A null or empty list keeps the previously stored languageItems rather than
                // clearing them.
                if (languageResponse.data.getData() != null && !languageResponse.data.getData().isEmpty()) {
                    fragment.languageItems = languageResponse.data.getData();
                }
                // sectionOrder must hold at least one entry. A first entry of 6 means the language
                // section is already in front, so repeated emissions do not rebuild the adapter.
                if (sectionOrder.get(0) != 6 && !fragment.languageItems.isEmpty() ) {
                    // Every item is checked, so if several report clicked, the last one's index is
                    // the value left in selectedLanguageIndex.
                    for (int i = 0; i < fragment.languageItems.size(); i++) {
                        if (fragment.languageItems.get(i).getClicked()) {
                            fragment.viewModel.selectedLanguageIndex.setValue(i);
                        }
                    }
                    // The first section is replaced, not pushed down. The list length stays the
                    // same, and the previous first entry is dropped.
                    sectionOrder.remove(0);
                    sectionOrder.add(0, 6);
                    AccountAdapter adapter = fragment.languageAdapter=new AccountAdapter(sectionOrder,fragment.getActivity(),fragment.isLoggedIn, fragment, fragment.languageItems);
                    fragment.binding.list.setAdapter(adapter);
                }
            }
            languageResponse.status.name();
        }
    }
}
