// Stand-in for the Truecaller sign-in SDK's settings (see TruecallerSDK): keeps the callback; the
// look-and-feel options that AuthenticationActivity sets are accepted and not used.
package com.truecaller.android.sdk;

import android.content.Context;

public final class TruecallerSdkScope {
    public final Context context;
    public final ITrueCallback callback;

    TruecallerSdkScope(Context context, ITrueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static final class Builder {
        private final Context context;
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Each option here returns the builder unchanged; in the Truecaller SDK these set how the
         * consent screen looks, and sdkOptions picks the verification flow.
         */
        public Builder consentMode(int mode) { return this; }
        public Builder consentTitleOption(int option) { return this; }
        public Builder footerType(int type) { return this; }
        public Builder privacyPolicyUrl(String url) { return this; }
        public Builder termsOfServiceUrl(String url) { return this; }
        public Builder ctaTextPrefix(int prefix) { return this; }
        public Builder buttonColor(int color) { return this; }
        public Builder buttonTextColor(int color) { return this; }
        public Builder buttonShapeOptions(int options) { return this; }
        public Builder loginTextPrefix(int prefix) { return this; }
        public Builder loginTextSuffix(int suffix) { return this; }
        public Builder sdkOptions(int options) { return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(context, callback);
        }
    }
}
