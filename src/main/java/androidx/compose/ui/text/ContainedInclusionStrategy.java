/*
 * Decides whether one text rectangle counts as included against another by forwarding both to a
 * companion helper and returning its answer.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.geometry.Rect;

public final class ContainedInclusionStrategy implements TextInclusionStrategy {
    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.c(rect, rect2);
    }
}
