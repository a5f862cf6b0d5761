/*
 * A Predicate over String keys that delegates the test to NullFilteringHeadersMap.b.
 */
package androidx.media3.datasource;

public final class NullHeaderNameFilter implements base.Predicate {
    @Override
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) obj);
    }
}
