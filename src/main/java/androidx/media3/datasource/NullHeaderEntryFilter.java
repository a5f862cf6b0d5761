/*
 * A Predicate over Map.Entry objects that delegates the test to
 * DefaultHttpDataSource.NullFilteringHeadersMap.a.
 */
package androidx.media3.datasource;

import java.util.Map;

public final class NullHeaderEntryFilter implements base.Predicate {
    @Override // base.Predicate
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) obj);
    }
}
