package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Notice the server asks the app to show at start. When shouldCloseApp is set, confirming the
 * notice closes the app (e.g. a mandatory update or a maintenance message).
 */
public class AppNotice {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("should_close_app")
    public boolean shouldCloseApp;

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getShouldCloseApp() {
        return this.shouldCloseApp;
    }
}
