/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which the registry mirror
 * lacks). A sign-in service is not rebuilt: the app only signs its user out on logout, and this
 * stand-in holds no signed-in user, so signing out leaves nothing behind.
 */
package com.google.firebase.auth;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
