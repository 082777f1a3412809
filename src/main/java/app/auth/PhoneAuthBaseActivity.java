/*
 * Adds nothing; subclasses must still implement savePhoneNumber from PhoneAuthActivity.
 */
package app.auth;

public abstract class PhoneAuthBaseActivity
extends PhoneAuthActivity {
}
