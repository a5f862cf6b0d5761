/*
 * Turns a delivery-slot response into a chain of single-value stages. The response is zipped with
 * the holder's params and the repository's source, passed through a null check, and combined
 * through CombineFunction. The result is then zipped with a second read of the repository's
 * source, given an error mapping that keeps the response and params, and closed with a finally
 * action on the repository. Both constructor values are held as Object and cast in apply, so
 * callers must pass a RepositorySource and then a ParamsHolder.
 */
package com.zalvilix.purplle.activity;

import checks.Preconditions;
import functions.SlotMapper;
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

/**
 * The second lambda that the shrinker had merged into DeliverySlotHandler: the RxJava chain of the
 * delivery-slot fetch (the renamed Single operators). Nothing in the app creates it; it stays out
 * of the build (see README).
 */
public final class DeliverySlotZipFunction implements SlotMapper {

    /**
     * Cast to RepositorySource in apply; a value of another type throws ClassCastException there.
     */
    public final Object context;
    /**
     * Cast to ParamsHolder in apply, with the same rule as context.
     */
    public final Object bottomSheet;

    public DeliverySlotZipFunction(Object context, Object bottomSheet) {
        this.context = context;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public Object apply(Object response) {
        RepositorySource repository = (RepositorySource) this.context;
        ParamsHolder paramsHolder = (ParamsHolder) this.bottomSheet;
        ResponseWrapper responseWrapper = (ResponseWrapper) response;

        ResultSingle zipResult = responseWrapper.zipWith(paramsHolder.getParams(), repository.getSource());
        Preconditions.requireNonNull(zipResult, "The item is null");
        JustSingle justSource = new JustSingle(zipResult);
        CombineFunction combiner = new CombineFunction(repository, paramsHolder);
        FlatMapSingle combinedFlow = new FlatMapSingle(justSource, combiner);
        // The repository's source is read again here, apart from the read passed to zipWith above.
        ResultSingle secondarySource = repository.getSource();
        JustSingle secondarySingle = new JustSingle(secondarySource);
        ZipSingle zipFlow = new ZipSingle(combinedFlow, secondarySingle);
        OnErrorSingle errorHandler = new OnErrorSingle(zipFlow, new ErrorMapper(responseWrapper, paramsHolder));
        FinallyAction finallyAction = new FinallyAction(repository);

        return new DoFinallySingle(errorHandler, finallyAction);
    }
}
