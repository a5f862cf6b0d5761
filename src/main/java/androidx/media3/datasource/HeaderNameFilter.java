/*
 * A Predicate that casts its input to String and tests it with i_2.a.
 */
package androidx.media3.datasource;

public final class HeaderNameFilter implements base.Predicate {
    @Override // base.Predicate
    public final boolean apply(Object obj) {
        return i_2.a((String) obj);
    }
}
