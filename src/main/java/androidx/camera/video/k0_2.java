/*
 * Packs three deferred actions into one Runnable, picked by tag a and applied to the single object
 * b: a VideoCapture helper call, a playback-ended notice sent to every listener on a widget
 * updater's observer, or posting a FormContent for a form field to that field's handler.
 */
package androidx.camera.video;

import java.util.Iterator;

import form.FormContent;
import form.GstInputField;

import youtube.listener.YouTubePlayerListener;

import widget.BirthdayWidgetUpdater;

public final class k0_2 implements Runnable {
    // Selects which action run() performs.
    public final int a;
    public final Object b;

    /**
     * The float parameter is ignored; this constructor only fixes the tag to 1, the listener
     * branch.
     */
    public k0_2(BirthdayWidgetUpdater birthdayWidgetUpdater, float f) {
        this.a = 1;
        this.b = birthdayWidgetUpdater;
    }

    public k0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                VideoCapture.e((VideoCapture) obj);
                return;
            case 1:
                BirthdayWidgetUpdater.AddressListLoadObserver addressListLoadObserver = ((BirthdayWidgetUpdater) obj).observer;
                // Every listener receives the same observer instance; an empty listener collection
                // means nobody is notified.
                Iterator it = addressListLoadObserver.getListeners().iterator();
                while (it.hasNext()) {
                    ((YouTubePlayerListener) it.next()).onPlaybackEnd(addressListLoadObserver.getInstance());
                }
                return;
            default:
                GstInputField gstInputField = (GstInputField) obj;
                gstInputField.handler.post(new FormContent(gstInputField));
                return;
        }
    }
}
