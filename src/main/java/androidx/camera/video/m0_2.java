/*
 * One Runnable class for three deferred two-argument calls, picked by tag a: a VideoCapture helper
 * taking a DeferrableSurface, a video-id notice sent to every listener on a widget updater's
 * observer, or a services helper given a JSONObject. Fields b and c carry the arguments and are
 * cast only when run() executes.
 */
package androidx.camera.video;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.Iterator;

import in.dortarix.hypersdk.services.HyperPaymentsServices;

import youtube.listener.YouTubePlayerListener;

import org.json.JSONObject;

import widget.BirthdayWidgetUpdater;

public final class m0_2 implements Runnable {
    // Selects which action run() performs.
    public final int a;
    public final Object b;
    public final Object c;

    public m0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                VideoCapture.d((VideoCapture) this.b, (DeferrableSurface) this.c);
                return;
            case 1:
                BirthdayWidgetUpdater birthdayWidgetUpdater = (BirthdayWidgetUpdater) this.b;
                String str = (String) this.c;
                BirthdayWidgetUpdater.AddressListLoadObserver addressListLoadObserver = birthdayWidgetUpdater.observer;
                // The string from c goes unchanged to each listener along with the observer's
                // instance; with no listeners nothing happens.
                Iterator it = addressListLoadObserver.getListeners().iterator();
                while (it.hasNext()) {
                    ((YouTubePlayerListener) it.next()).onVideoId(addressListLoadObserver.getInstance(), str);
                }
                return;
            default:
                HyperPaymentsServices.j((HyperPaymentsServices) this.b, (JSONObject) this.c);
                return;
        }
    }
}
