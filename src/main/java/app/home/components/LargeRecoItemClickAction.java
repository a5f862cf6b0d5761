/*
 * Zero-argument action that passes its captured LargeRecoItemUi to the one-argument onClick
 * callback and returns Unit; each invoke calls onClick exactly once with that same item.
 */
package app.home.components;

import com.zalvilix.purplle.domain.models.LargeRecoItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LargeRecoItemClickAction implements Function0 {
    public final LargeRecoItemUi $item;
    public final Function1 $onClick;

    public LargeRecoItemClickAction(Function1 function1, LargeRecoItemUi largeRecoItemUi) {
        this.$onClick = function1;
        this.$item = largeRecoItemUi;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
