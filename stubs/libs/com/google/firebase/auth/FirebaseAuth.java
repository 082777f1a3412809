// Small stand-in for Firebase Auth (no working package is served for this build), written from the
// app's calls: FirebaseAuth.getInstance().getCurrentUser(). It is not a sign-in service: nobody is
// signed in until a test calls signInWithPhoneNumber(...) on this stand-in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    // null while nobody is signed in
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // Stand-in only: signs in a user with this phone number (as a finished phone sign-in would).
    public synchronized FirebaseUser signInWithPhoneNumber(String phoneNumber) {
        currentUser = new FirebaseUser(phoneNumber);
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
