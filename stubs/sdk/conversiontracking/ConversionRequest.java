// Stand-in for the Google Ads conversion-tracking SDK's request (not served by the registry).
package conversiontracking;

import java.util.Map;

public class ConversionRequest {
    public static class Builder {
        public String conversionId;
        public boolean automated;
        public Map<String, Object> parameters;
        public boolean registered;
    }
}
