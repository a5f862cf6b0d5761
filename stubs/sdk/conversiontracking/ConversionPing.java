// Stand-in for the Google Ads conversion-tracking SDK's ping (an ad service, not served by the registry):
// it sends nothing and only notes in the shared reporter when the conversion was pinged.
package conversiontracking;

import android.content.Context;

public class ConversionPing implements Runnable {
    private final Context context;
    private final ConversionRequest.Builder request;

    public ConversionPing(Context context, ConversionRequest.Builder request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        ConversionReporter reporter = ConversionReporter.instance;
        if (reporter != null && request.conversionId != null) {
            reporter.sentIds.put(request.conversionId, System.currentTimeMillis());
        }
    }
}
