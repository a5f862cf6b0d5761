/*
 * Returns the boxed integer 10 each time this no-argument function runs.
 */
package app.loading;

import kotlin.jvm.functions.Function0;

public final class DefaultCountProvider implements Function0 {
    @Override
    public final Object invoke() {
        return 10;
    }
}
