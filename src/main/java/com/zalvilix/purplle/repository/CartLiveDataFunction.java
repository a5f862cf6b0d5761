/*
 * Wraps a cart source and some display parameters as a Kotlin Function1. Invoking it starts a
 * background task and returns the LiveData that the task was given. The input argument is ignored.
 * The result depends only on the fields fixed at construction and on the current value of the
 * source's LiveData.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class CartLiveDataFunction implements Function1 {
    public final ListingItemMapper cartRepository;
    public final WishListRequest2 cartSource;
    public final ListPopupMenuItem menuItem;
    public final ShopActivity activity;
    public final boolean flag;
    public final int firstNumber;
    public final int secondNumber;
    public final String firstText;
    public final String secondText;

    public CartLiveDataFunction(ListingItemMapper listingItemMapper, WishListRequest2 wishListRequest2, ListPopupMenuItem listPopupMenuItem, boolean flag, String firstText, String secondText, int firstNumber, int secondNumber, ShopActivity shopActivity) {
        this.cartRepository = listingItemMapper;
        this.cartSource = wishListRequest2;
        this.menuItem = listPopupMenuItem;
        this.flag = flag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.activity = shopActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The getClass call only dereferences cartRepository, so a null repository fails here with
        // NullPointerException before any work starts.
        this.cartRepository.getClass();
        // Reads the first element of the pair held by cartSource.liveData. It throws
        // NullPointerException if that LiveData has no value yet.
        Resource resource = (Resource) this.cartSource.liveData.getValue().first;
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Each call makes a fresh single-thread executor for its one task. shutdown lets that task
        // finish and then frees the thread, and the task may run after invoke returns, so callers
        // should observe the returned LiveData rather than read it at once.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new WishListAnalyticsTask(resource, this.menuItem, this.activity, this.flag, this.secondNumber, this.firstText, this.secondText, this.firstNumber, mutableLiveData));
        executor.shutdown();
        return mutableLiveData;
    }
}
