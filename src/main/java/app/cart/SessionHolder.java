/*
 * Static slot that shares one ApiClientHolder across the process; callers assign and read client
 * directly.
 */
package app.cart;

import app.network.ApiClientHolder;

public final class SessionHolder {
    public static ApiClientHolder client;
}
