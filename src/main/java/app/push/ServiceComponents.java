/*
 * Holds the Firebase app and the messaging dependencies passed in with it, plus an Rpc client that
 * the constructor builds from the app's application context. Every field is final, so a holder
 * does not change once it is made.
 */
package app.push;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.Metadata;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import android.content.Context;

public class ServiceComponents {
    public final FirebaseApp firebaseApp;
    public final Metadata installations;
    /**
     * Holds the Rpc client built in the constructor, not one that is passed in.
     */
    public final Rpc preferences;
    public final Provider<UserAgentPublisher> tokenProvider;
    public final Provider<HeartBeatInfo> heartbeatInfo;
    public final FirebaseInstallationsApi authTokens;
    
    public ServiceComponents(final FirebaseApp firebaseApp, final Metadata installations, final Provider<UserAgentPublisher> tokenProvider, final Provider<HeartBeatInfo> heartbeatInfo, final FirebaseInstallationsApi authTokens) {
        // getApplicationContext() checks that the app is not deleted before returning the context.
        final Context context = firebaseApp.getApplicationContext();
        // Each holder creates its own Rpc bound to the application context instead of sharing one.
        final Rpc preferences = new Rpc(context);
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.preferences = preferences;
        this.tokenProvider = tokenProvider;
        this.heartbeatInfo = heartbeatInfo;
        this.authTokens = authTokens;
    }
}
