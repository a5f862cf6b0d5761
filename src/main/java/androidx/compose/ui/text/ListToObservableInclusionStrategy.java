/*
 * Plays two roles. As a mapper it turns a list into an iterable source after a null check carrying
 * the message source is null. As a text inclusion strategy it forwards two rectangles to a
 * companion helper and returns its answer.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.geometry.Rect;

import checks.NullChecks;

import functions.MapperFunction;

import java.util.List;

import sources.IterableSource;

public final class ListToObservableInclusionStrategy implements TextInclusionStrategy, MapperFunction {
    @Override // functions.MapperFunction
    public Object apply(Object obj) {
        // An argument that is not a List fails this cast before the null check runs.
        List list = (List) obj;
        NullChecks.requireNonNull(list, "source is null");
        return new IterableSource<>(list);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.b(rect, rect2);
    }
}
