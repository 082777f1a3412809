package app.cart;

import api.ApiClient;

public final class SessionHolder {
    /**
     * Shared ApiClient, null until something assigns it.
     */
    public static ApiClient client;
}
