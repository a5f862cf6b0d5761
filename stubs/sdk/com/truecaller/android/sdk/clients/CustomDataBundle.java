// Stand-in for the Truecaller sign-in SDK's custom verification data (see TruecallerSDK); the app only holds it.
package com.truecaller.android.sdk.clients;

public final class CustomDataBundle {
}
