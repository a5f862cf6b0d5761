/*
 * Function1 that picks one of two behaviors by the tag a and uses the b and c captured at
 * construction as extra arguments. Tag 0 forwards both transitions and the DisposableEffectScope
 * argument to TransitionKt.b. Any other tag ignores the argument and rewraps the current resource
 * held by a recommendation request.
 */
package androidx.compose.animation.core;

import android.util.Pair;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.ListingItemMapper;
import com.zalvilix.purplle.repository.RecommendationRequest2;

import kotlin.jvm.functions.Function1;

public final class o0_2 implements Function1 {
    /**
     * Selects the branch: 0 is the transition case, and every other value takes the default
     * branch.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public o0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.b((Transition) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            default:
                ListingItemMapper mapper = (ListingItemMapper) this.b;
                BaseApiRequest it = (RecommendationRequest2) this.c;
                // Throws NullPointerException here when no mapper was captured, before the request
                // is read.
                mapper.getClass();
                // The request's liveData must already hold a Pair, or this throws. Only its first
                // element is kept, and the cast fails unless that element is a Resource.
                Resource resource = (Resource) ((Pair) it.liveData.getValue()).first;
                // Each call returns a fresh MutableLiveData, so later updates to the request's
                // liveData do not reach it. LiveData's setValue must run on the main thread.
                MutableLiveData mutableLiveData = new MutableLiveData<>();
                mutableLiveData.setValue(resource);
                return mutableLiveData;
        }
    }
}
