/*
 * A view holder that keeps a language card's binding so the adapter can reach its views.
 */
package app.ui.click;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RadioOptionsBinding;

/** Card holder of the full language list (item_choose_language). */
public final class RadioOptionHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so one value is shared by every holder instead of one per card.
     */
    public static int selectedPosition;

    public final RadioOptionsBinding binding;

    public RadioOptionHolder(RadioOptionsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
