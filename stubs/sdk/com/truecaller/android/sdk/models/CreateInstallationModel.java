// Stand-in for the Truecaller sign-in SDK's request model CreateInstallationModel (see TruecallerSDK); the app only passes it on.
package com.truecaller.android.sdk.models;

public final class CreateInstallationModel {
}
