/*
 * Handles the "Continuar" tap on the name prompt. It writes the typed name and the phone number
 * into the user profile, stores the profile locally, shows the shared loading dialog and sends the
 * profile to the server. ProfileSaveCallback then dismisses that dialog and runs onSaved only when
 * the save reports no error.
 */
package app.auth;

import api.OrderApi;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;
import android.widget.EditText;

import com.caltanor.core.model.UserProfile;


import app.checkout.LoadingDialog;




public final class ProfileNameDialogListener implements DialogInterface.OnClickListener {
    public final EditText nameEditText;
    public final UserProfile userProfile;
    public final String phoneNumber;
    public final PhoneAuthActivity activity;
    public final Function0 onSaved;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditText editText = this.nameEditText;
        UserProfile userProfile = this.userProfile;
        String phoneNumber = this.phoneNumber;
        PhoneAuthActivity phoneAuthActivity = this.activity;
        Function0 function0 = this.onSaved;
        // The text is stored as typed, so an empty field gives an empty name.
        userProfile.setName(editText.getText().toString());
        userProfile.setTelephone(phoneNumber);
        // Local storage is updated before the server call, so the local profile keeps the new name
        // even if saveProfile fails.
        userProfile.createOrUpdateStorage();
        (ProgressDialogHolder.currentDialog = new LoadingDialog(phoneAuthActivity, null, 2)).setCancelable(false);
        // The dialog goes into the static slot that ProfileSaveCallback dismisses; it is not shown
        // when the activity is finishing.
        if (!phoneAuthActivity.isFinishing()) {
            LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        OrderApi orderApi = ApiClientHolder.instance.get();
        ProfileSaveCallback profileSaveCallback = new ProfileSaveCallback(function0, phoneAuthActivity);
        orderApi.saveProfile(profileSaveCallback);
    }

    public ProfileNameDialogListener(EditText editText, UserProfile userProfile, String phoneNumber, PhoneAuthActivity phoneAuthActivity, Function0 function0) {
        this.nameEditText = editText;
        this.userProfile = userProfile;
        this.phoneNumber = phoneNumber;
        this.activity = phoneAuthActivity;
        this.onSaved = function0;
    }
}
