/*
 * A Runnable whose kind picks one of three actions. Kind 0 fetches the audio system service from a
 * Context and then opens a ConditionVariable. Kind 1 reports a codec error through a video
 * renderer EventDispatcher. Any other kind requests the soft keyboard for a View, using the
 * activity held by a DebitCardFragment. The target and argument are cast to the types the chosen
 * kind needs, so a mismatched pair throws ClassCastException when the task runs.
 */
package androidx.media3.common.audio;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.zalvilix.purplle.wallet.DebitCardFragment;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The body of the library's getAudioManager lambda: fetch the audio service off the
                // caller's thread, then release the caller that waits on the condition.
                ((Context) this.target).getSystemService(Context.AUDIO_SERVICE);
                ((ConditionVariable) this.argument).open();
                return;
            case 1:
                ((VideoRendererEventListener.EventDispatcher) this.target).videoCodecError((Exception) this.argument);
                return;
            default: {
                DebitCardFragment debitCardFragment = (DebitCardFragment) this.target;
                View view = (View) this.argument;
                Context context = debitCardFragment.activity;
                // A null view skips the keyboard request, so the task then does nothing.
                if (view != null) {
                    InputMethodManager i = (InputMethodManager) context.getSystemService("input_method");
                    // SHOW_IMPLICIT requests the keyboard without forcing it to appear.
                    i.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }
}
