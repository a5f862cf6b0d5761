/*
 * Background Runnable that converts a recommendation payload into a ProductDetailResponse holding
 * widget entries, a routine endpoint and add-to-cart popup request URLs. Input comes from
 * inputLiveData as a Pair of Resource and TaggedString. The owning HomeWidgetRepository's
 * buildQueryString merges extra parameters into URLs. The result goes to resultLiveData with the
 * original tag, and nothing is posted unless the status is SUCCESS.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.ItemDetail.RecommendationAsysnc;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

import java.util.ArrayList;

import app.helpers.TaggedString;

public final class RecommendationMapperTask implements Runnable {
    public final HomeWidgetRepository owner;
    public final MutableLiveData inputLiveData;
    public final MutableLiveData resultLiveData;

    public RecommendationMapperTask(HomeWidgetRepository owner, MutableLiveData inputLiveData, MutableLiveData resultLiveData) {
        this.owner = owner;
        this.inputLiveData = inputLiveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        final HomeWidgetRepository target = owner;
        final ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        // inputLiveData must already hold a Pair, because a null getValue() makes these casts
        // throw.
        if (((Resource) ((Pair) inputLiveData.getValue()).first).status == Status.SUCCESS) {
            if (((Resource) ((Pair) inputLiveData.getValue()).first).data != null) {
                final RecommendationAsysnc recommendationAysnc = (RecommendationAsysnc) ((Resource) ((Pair) inputLiveData.getValue()).first).data;
                if (recommendationAysnc.getRecoUrls() != null && !recommendationAysnc.getRecoUrls().isEmpty()) {
                    if (!productDetailResponse.isRecoListLoaded()) {
                        final ArrayList<ProductOverViewList> recoviewList = new ArrayList<ProductOverViewList>();
                        for (final RecoUrls recoUrls : recommendationAysnc.getRecoUrls()) {
                            final String url = recoUrls.getRecoUrl();
                            final String recoUrl = (recoUrls.getAdditionalParams() != null && !recoUrls.getAdditionalParams().trim().isEmpty()) ? target.buildQueryString(recoUrls.getAdditionalParams(), url) : recoUrls.getRecoUrl();
                            final TaggedString taggedString = new TaggedString();
                            taggedString.text = recoUrl;
                            final ProductOverViewList productOverViewList = new ProductOverViewList();
                            final String recoListType = recoUrls.getRecoType();
                            if (recoUrls.getLinkDeeplink() != null && !recoUrls.getLinkDeeplink().trim().isEmpty()) {
                                productOverViewList.setLinkDeeplink(recoUrls.getLinkDeeplink());
                            }
                            // A null name becomes "", so the equalsIgnoreCase checks below cannot
                            // throw.
                            final String recoUrlName = (recoUrls.getRecoName() != null) ? recoUrls.getRecoName() : "";
                            // A type is assigned only when the reco type is non-null and the entry
                            // is not a routine entry. "product-image" gives 43, and "product-full"
                            // or "product-text" gives 41, matched ignoring case. Any other reco
                            // type leaves the value as it was.
                            if (recoListType != null && !recoUrlName.equalsIgnoreCase("routine")) {
                                if (recoListType.equalsIgnoreCase("product-image")) {
                                    productOverViewList.setTypes(43);
                                } else if (recoListType.equalsIgnoreCase("product-full") || recoListType.equalsIgnoreCase("product-text")) {
                                    productOverViewList.setTypes(41);
                                }
                            }
                            // A routine entry sets the routine endpoint to the raw reco URL, with
                            // no additional params merged in.
                            if (recoUrlName.equalsIgnoreCase("routine")) {
                                productDetailResponse.setRoutineApiEndpoint(recoUrls.getRecoUrl());
                            }
                            // Only entries with a non-zero type join the widget list, each storing
                            // the raw reco URL. For example, "product-image" and "product-text"
                            // entries become 43 and 41 and are added.
                            if (productOverViewList.getTypes() != 0) {
                                productOverViewList.setUrl(recoUrls.getRecoUrl());
                                recoviewList.add(productOverViewList);
                            }
                        }
                        // The loaded flag and the list are set even when no entry qualified, which
                        // leaves an empty list.
                        productDetailResponse.setRecoListLoaded(true);
                        productDetailResponse.setRecoUrlsList(recoviewList);
                    }
                }
                if (recommendationAysnc.getAtcPopupRecoUrls() != null && !recommendationAysnc.getAtcPopupRecoUrls().isEmpty()) {
                    int index = 0;
                    final ArrayList<TaggedString> recoAtcUrls = new ArrayList<TaggedString>();
                    for (final RecoUrls recoUrls2 : recommendationAysnc.getAtcPopupRecoUrls()) {
                        final String url = recoUrls2.getRecoUrl();
                        // Non-blank additional params are merged into the URL through
                        // owner.buildQueryString(params, url); null or whitespace-only params keep
                        // the raw URL.
                        final String recoUrl = (recoUrls2.getAdditionalParams() != null && !recoUrls2.getAdditionalParams().trim().isEmpty()) ? target.buildQueryString(recoUrls2.getAdditionalParams(), url) : recoUrls2.getRecoUrl();
                        final TaggedString taggedString = new TaggedString();
                        taggedString.text = recoUrl;
                        // Each popup URL gets its 0-based position as its code, so three entries
                        // get codes 0, 1 and 2 in list order.
                        taggedString.code = index;
                        recoAtcUrls.add(taggedString);
                        ++index;
                    }
                    productDetailResponse.setAtcPopupRequests(recoAtcUrls);
                }
            }
            // Posted for every SUCCESS, including a null payload, which yields an empty
            // ProductDetailResponse.
            final Pair<Resource<ProductDetailResponse>, TaggedString> pair = Pair.create(Resource.success(productDetailResponse), (TaggedString) ((Pair) inputLiveData.getValue()).second);
            resultLiveData.postValue(pair);
        }
    }
}
