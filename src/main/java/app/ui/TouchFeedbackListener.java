package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFeedbackListener implements View.OnTouchListener {
    private final ProductGalleryAdapter.GalleryViewHolder holder;

    public TouchFeedbackListener(ProductGalleryAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN and ACTION_UP return true and are consumed, so the view's own click
        // handling does not see them. Other actions return false.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return false;
            }
            motionEvent.getX();
            return true;
        }
        motionEvent.getX();
        return true;
    }
}
