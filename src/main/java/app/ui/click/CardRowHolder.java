package app.ui.click;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardRowBinding;

/** Row holder of the quick language list (item_choose_quick_language). */
public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final CardRowBinding binding;

    public CardRowHolder(CardRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
