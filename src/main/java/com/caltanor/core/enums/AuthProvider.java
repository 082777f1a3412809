package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Phone sign-in provider configured by the server. FIREBASE opens the FirebaseUI phone flow,
 * NONE the in-app phone entry dialog.
 */
public enum AuthProvider {
    @SerializedName(value = "firebase", alternate = {"FIREBASE"})
    FIREBASE,
    @SerializedName(value = "none", alternate = {"NONE"})
    NONE
}
