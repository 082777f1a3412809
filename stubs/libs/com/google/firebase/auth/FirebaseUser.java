// Small stand-in for Firebase Auth (no working package is served for this build), written from the
// app's calls: the signed-in user and its phone number.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    // in E.164 form, e.g. "+5511987654321"
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
