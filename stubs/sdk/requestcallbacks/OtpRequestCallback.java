// Stand-in for the Truecaller sign-in SDK's request callback OtpRequestCallback (the SDK is not served; see
// com.truecaller.android.sdk.TruecallerSDK); the app only passes it on.
package requestcallbacks;

public interface OtpRequestCallback {
}
