/*
 * Creates a bitmap LRU cache capped at a quarter of the maximum heap, in kilobytes.
 */
package app.image;

public final class BitmapCacheHolder {
    public final BitmapLruCache cache;

    public BitmapCacheHolder() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        cache = new BitmapLruCache(cacheSize);
    }
}
