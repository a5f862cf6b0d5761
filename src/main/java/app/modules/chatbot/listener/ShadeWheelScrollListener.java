package app.modules.chatbot.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllechatbot.activity.ComplexionFinderFragment;

/** The shade wheel's turn moves the seek bar to the shade now at the wheel's centre. */
public class ShadeWheelScrollListener extends RecyclerView.OnScrollListener {

    private final ComplexionFinderFragment fragment;

    public ShadeWheelScrollListener(ComplexionFinderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        fragment.shadeSeekBar.setProgress(fragment.circleLayoutManager.getCurrentPosition());
    }
}
