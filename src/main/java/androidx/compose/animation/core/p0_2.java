/*
 * Function1 that selects one of three actions by the tag a and feeds the captured b and c plus the
 * call argument into it. Tag 0 hands two transition objects and a DisposableEffectScope to
 * TransitionKt.a. Tag 1 passes two Function0 values and a TextContextMenuSession to
 * SelectionManager_androidKt.a. Other tags copy the current Resource out of a request's live data
 * into a new holder.
 */
package androidx.compose.animation.core;

import android.util.Pair;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.ListingItemMapper;
import com.zalvilix.purplle.repository.FentaNorRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class p0_2 implements Function1 {
    /**
     * Selects the branch and stays fixed after construction; negative values and values above 1
     * all take the default branch.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public p0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.a((Transition) this.b, (Transition.DeferredAnimation) this.c, (DisposableEffectScope) obj);
            case 1:
                return SelectionManager_androidKt.a((Function0) this.b, (Function0) this.c, (TextContextMenuSession) obj);
            // Any other tag: b must be a ListingItemMapper and c a FentaNorRequest.
            default:
                ListingItemMapper mapper = (ListingItemMapper) this.b;
                BaseApiRequest it = (FentaNorRequest) this.c;
                // getClass on a null mapper throws NullPointerException, so a missing mapper fails
                // before the request is touched.
                mapper.getClass();
                // Reads the current value of the request's liveData. A null value or a non-Pair
                // value throws, and only Pair.first is used.
                Resource resource = (Resource) ((Pair) it.liveData.getValue()).first;
                // Each call returns a separate MutableLiveData that is set once with this
                // snapshot; LiveData's setValue must be called on the main thread.
                MutableLiveData mutableLiveData = new MutableLiveData<>();
                mutableLiveData.setValue(resource);
                return mutableLiveData;
        }
    }
}
