package app.push;

import android.content.Context;

import com.google.firebase.a;

import cb.g_2;

import qa.d;

import s5.c_2;

import ta.b;

public class ServiceComponents {
    public final a firebaseApp;
    public final com.google.firebase.iid.a installations;
    public final c_2 preferences;
    public final b<g_2> tokenProvider;
    public final b<d> heartbeatInfo;
    public final ua.c_2 authTokens;
    
    public ServiceComponents(final a firebaseApp, final com.google.firebase.iid.a installations, final b<g_2> tokenProvider, final b<d> heartbeatInfo, final ua.c_2 authTokens) {
        // This call comes before the context field is read; keep that order.
        firebaseApp.a();
        final Context context = firebaseApp.a_4;
        // Preferences are built here from the app context rather than passed in, so each instance
        // makes its own.
        final c_2 preferences = new c_2(context);
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.preferences = preferences;
        this.tokenProvider = tokenProvider;
        this.heartbeatInfo = heartbeatInfo;
        this.authTokens = authTokens;
    }
}
