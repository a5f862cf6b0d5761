package androidx.compose.animation.core;

/**
 * Easing whose transform returns EasingKt.a of the input fraction.
 */
public final class m implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        return EasingKt.a(f);
    }
}
