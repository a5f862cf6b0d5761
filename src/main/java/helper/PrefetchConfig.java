package helper;

/** What a prefetch is for: the type of page whose images are loaded ahead. */
public final class PrefetchConfig {

    public enum PageType {
        PRODUCT
    }
}
