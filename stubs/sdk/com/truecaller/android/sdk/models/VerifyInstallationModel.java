// Stand-in for the Truecaller sign-in SDK's request model VerifyInstallationModel (see TruecallerSDK); the app only passes it on.
package com.truecaller.android.sdk.models;

public final class VerifyInstallationModel {
}
