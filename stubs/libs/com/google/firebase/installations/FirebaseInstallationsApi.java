// Small stand-in for Firebase Cloud Messaging's plumbing (push; no registry serves it here),
// written from the app's calls (app.push.ServiceComponents): the type only, no push is sent.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {
}
