/*
 * A CallbackToFutureAdapter resolver that holds a Recorder and one of its recording records; when
 * the adapter attaches a completer, all three are handed to Recorder.l.
 */
package androidx.camera.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class d_2 implements CallbackToFutureAdapter.Resolver {
    public final Recorder a;
    public final Recorder.RecordingRecord b;

    public d_2(Recorder recorder, Recorder.RecordingRecord recordingRecord) {
        this.a = recorder;
        this.b = recordingRecord;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // CallbackToFutureAdapter uses the returned object only as the future's debug tag.
        return Recorder.l(this.a, completer, this.b);
    }
}
