/*
 * A DataSource.Factory whose createDataSource returns the result of PlaceholderDataSource.a() on
 * every call.
 */
package androidx.media3.datasource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override // androidx.media3.datasource.DataSource.Factory
    public final DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }
}
