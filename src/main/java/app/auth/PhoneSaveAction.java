/*
 * Defers the last login step: when invoked after a profile save, it passes the Firebase user's
 * phone number, or "" when that is null, to the activity's savePhoneNumber.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.auth.FirebaseUser;




public final class PhoneSaveAction
extends Lambda
implements Function0 {
    public final PhoneAuthActivity activity;
    public final FirebaseUser firebaseUser;

    @Override
    public Object invoke() {
        PhoneAuthActivity phoneAuthActivity = this.activity;
        // The number is read from the user when this runs, not when it is constructed.
        String phoneNumber = this.firebaseUser.getPhoneNumber();
        phoneAuthActivity.savePhoneNumber(phoneNumber == null ? "" : phoneNumber);
        return Unit.INSTANCE;
    }

    public PhoneSaveAction(PhoneAuthActivity phoneAuthActivity, FirebaseUser firebaseUser) {
        super(0);
        this.activity = phoneAuthActivity;
        this.firebaseUser = firebaseUser;
    }
}
