package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;

import checks.Preconditions;
import app.model2.ProductDetails2;
import functions.SlotMapper;
import app.helpers.StringUtils2;
import params.ParamsHolder;
import repository.CombineFunction;
import repository.ErrorMapper;
import repository.FinallyAction;
import repository.RepositorySource;
import repository.ResponseWrapper;
import repository.ResultSingle;
import rx.DoFinallySingle;
import rx.FlatMapSingle;
import rx.JustSingle;
import rx.OnErrorSingle;
import rx.ZipSingle;
import analytics2.EventDataBuilder;

/**
 * Serves two roles, and the meaning of both fields depends on which is called. onSlotSelected
 * needs a ShopBagActivity and a DeliverySlotSelectionBottomSheet. apply needs a RepositorySource
 * and a ParamsHolder. A wrong pairing fails the casts.
 */
public final class DeliverySlotHandler implements DeliverySlotSelectionBottomSheet.OnSlotSelectedListener, SlotMapper {

    public final Object context;
    public final Object bottomSheet;

    public DeliverySlotHandler(Object context, Object bottomSheet) {
        this.context = context;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onSlotSelected(int option, Slot selectedSlot) {
        ShopBagActivity activityRef = (ShopBagActivity) this.context;
        DeliverySlotSelectionBottomSheet bottomSheetRef = (DeliverySlotSelectionBottomSheet) this.bottomSheet;
        // The choice is stored on the activity before navigateToEstimatedDelivery runs, so the
        // fields are already updated when it runs.
        activityRef.selectedDeliveryOption = option;
        activityRef.selectedSlot = selectedSlot;

        activityRef.navigateToEstimatedDelivery();
        bottomSheetRef.dismiss();
        StringUtils2.logSlotSelected(option, selectedSlot);

        // selectedSlot must be non-null, because its delivery text is read for the event.
        ProductDetails2 details = AnalyticsTracker.newShopHomeEvent("cart", "cart", "cart", "", "CLICK", activityRef.getString(R.string.confirmSlot), "", selectedSlot.getSlotDeliveryText(), "0", "");
        EventDataBuilder.trackEvent(activityRef.getApplicationContext(), "interaction", details);
    }

    @Override
    public Object apply(Object response) {
        RepositorySource repository = (RepositorySource) this.context;
        ParamsHolder paramsHolder = (ParamsHolder) this.bottomSheet;
        ResponseWrapper responseWrapper = (ResponseWrapper) response;

        ResultSingle zipResult = responseWrapper.zipWith(paramsHolder.getParams(), repository.getSource());
        // A null zip result throws with "The item is null" before any of the chain is built.
        Preconditions.requireNonNull(zipResult, "The item is null");
        JustSingle justSource = new JustSingle(zipResult);
        CombineFunction combiner = new CombineFunction(repository, paramsHolder);
        FlatMapSingle combinedFlow = new FlatMapSingle(justSource, combiner);
        ResultSingle secondarySource = repository.getSource();
        JustSingle secondarySingle = new JustSingle(secondarySource);
        // The chain flat-maps the zip result through CombineFunction, zips it with a second
        // source, maps errors with ErrorMapper, and wraps it all so FinallyAction runs last.
        ZipSingle zipFlow = new ZipSingle(combinedFlow, secondarySingle);
        OnErrorSingle errorHandler = new OnErrorSingle(zipFlow, new ErrorMapper(responseWrapper, paramsHolder));
        FinallyAction finallyAction = new FinallyAction(repository);

        return new DoFinallySingle(errorHandler, finallyAction);
    }
}
