// Small stand-in for Firebase Cloud Messaging's plumbing (push; no registry serves it here),
// written from the app's calls (app.push.ServiceComponents): the type only, no push is sent.
package com.google.android.gms.cloudmessaging;

import android.content.Context;

public class Rpc {
    public final Context context;

    public Rpc(Context context) {
        this.context = context;
    }
}
