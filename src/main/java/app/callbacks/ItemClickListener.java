package app.callbacks;

/**
 * Hands the arrow-feature sheet to the lists it hosts (variants, quantity ranges), so that a tap in
 * a list reaches the sheet through target.
 */
public final class ItemClickListener {
    public final Object target;

    public ItemClickListener(Object target) {
        this.target = target;
    }
}
