/* Stand-in (see BrowserCallback): holds the merchant's callback for the payment the checkout starts. */
package in.dortarix.juspaysafe;

public class DortarixSafeBrowser {
    public static BrowserCallback callBack;
}
