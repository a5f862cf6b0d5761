package androidx.compose.animation.core;

/**
 * Easing that passes the input fraction straight to EasingFunctionsKt.c.
 */
public final class i_2 implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        return EasingFunctionsKt.c(f);
    }
}
