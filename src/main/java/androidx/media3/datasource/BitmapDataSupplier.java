/*
 * A Supplier that returns whatever DataSourceBitmapLoader.b() produces on each get call.
 */
package androidx.media3.datasource;

public final class BitmapDataSupplier implements base.Supplier {
    @Override // base.Supplier
    public final Object get() {
        return DataSourceBitmapLoader.b();
    }
}
