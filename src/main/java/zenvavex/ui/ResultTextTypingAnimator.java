/*
 * Update listener for an integer ValueAnimator. On each frame it writes the stored text with a
 * trailing-dot suffix picked from the current animated value, then applies the FontUtils typeface
 * in bold.
 */
package zenvavex.ui;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.widget.TextView;

import app.core2.FontUtils;
import com.zalvilix.purplle.zenvavex.ZenvaVexLoader;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ResultTextTypingAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ZenvaVexLoader zenvaVexAnimator;
    public final TextView textView;
    public final String text;

    public ResultTextTypingAnimator(ZenvaVexLoader zenvaVexLoader, TextView textView, String str) {
        this.zenvaVexAnimator = zenvaVexLoader;
        this.textView = textView;
        this.text = str;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.zenvaVexAnimator.getClass();
        // The animator must produce Integer values, or this cast throws ClassCastException.
        int step = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        TextView textView = this.textView;
        String str = this.text;
        // Cycles the trailing dots after the text
        if (step < 4) {
            String stringBuffer = str;
            // Every suffix is three characters long. 0 gives three spaces, 1 gives one dot, and 2
            // gives two dots. Any other value below 4, negatives included, gives three dots.
            String str2 = step != 0 ? step != 1 ? step != 2 ? "..." : ".. " : ".  " : "   ";
            androidx.camera.camera2.internal.JoinedLabel.set(stringBuffer, str2, textView);
            textView.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext), Typeface.BOLD);
        }
    }
}
