/*
 * One Function1 class serves three call sites, and the integer tag fixed at construction picks
 * which one. Tags 0 and 1 pass the two stored objects and the argument to library functions. Any
 * other tag ignores the argument and wraps the first element of a wish-list request's pair in new
 * LiveData.
 */
package androidx.compose.animation.core;

import android.util.Pair;
import android.view.View;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.WishListRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b0 implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 falls to the default.
     */
    public final int a;
    public final Object c;
    public final Object b;

    /**
     * The second argument is stored in b and the third in c, so the parameter order is not the
     * field declaration order.
     */
    public b0(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.f((Function2) this.b, (TwoWayConverter) this.c, (AnimationScope) obj);
            case 1:
                return WindowInsetsHolder.Companion.a((WindowInsetsHolder) this.b, (View) this.c, (DisposableEffectScope) obj);
            default:
                BaseApiRequest request = (WishListRequest) this.c;
                // Wraps the first element of the request's pair in a new LiveData.
                Resource first = (Resource) ((Pair) request.resourcePair.getValue()).first;
                // Each call builds a new LiveData, so callers never share one; as with any
                // LiveData setValue, this must run on the main thread.
                MutableLiveData<Resource> data = new MutableLiveData<>();
                data.setValue(first);
                return data;
        }
    }
}
