package app.phone;

import app.cart.ClientData;

/**
 * Keeps the phone confirmed in the Méliuz dialog ("+55" followed by area code and number) as the
 * customer's phone.
 */
public final class PhoneUpdateHandler {
    public static final PhoneUpdateHandler INSTANCE = new PhoneUpdateHandler();

    public final void update(String phoneNumber) {
        ClientData.Companion.getInstance().phoneNumber = phoneNumber;
        ClientData.Companion.getInstance().saveToPreferences();
    }
}
