/*
 * STAND-IN for FirebaseUI Auth (not served by any registry here), written from the app's calls:
 * the password-recovery screen, which the app only reaches through its dialog-dismiss listener
 * (it sets the result and finishes). Sign-in is not rebuilt; nothing starts this screen.
 */
package com.firebase.ui.auth.ui.email;

import androidx.appcompat.app.AppCompatActivity;

public class RecoverPasswordActivity extends AppCompatActivity {
}
