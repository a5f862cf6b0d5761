// Stand-in for the Google Ads conversion-tracking SDK's reporter settings (not served by the registry).
package conversiontracking;

import android.content.Context;

public class ConversionReporterConfig {
    public Context context;
}
