package app.ui;

/**
 * When run, it hands the stored source to reportVideoError with the reason "timeout".
 */
public final class TimeoutRunnable implements Runnable {

    public final ProductGalleryAdapter.GalleryViewHolder holder;
    public final String source;

    public TimeoutRunnable(ProductGalleryAdapter.GalleryViewHolder holder, String source) {
        this.holder = holder;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.reportVideoError(source, "timeout");
    }
}
