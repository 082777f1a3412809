package app.network;

import api.OrderApi;

/**
 * Holds the one shop API client. Callers reach the holder under several names (instance,
 * INSTANCE, Companion) and ask it for the client under several names (getOrderApi, getApi, get,
 * getService, ...); these are static, so both ApiClientHolder.getApi() and
 * ApiClientHolder.instance.getApi() work from Java. Kotlin callers use the static getApi()/api()
 * or client.api().
 */
public final class ApiClientHolder {
    public static final ApiClientHolder instance = new ApiClientHolder();
    public static final ApiClientHolder INSTANCE = instance;
    public static final ApiClientHolder Companion = instance;
    public static final Client client = new Client();

    private static OrderApi orderApi;

    private ApiClientHolder() {
    }

    /** Created on first use, after the Application has stored the app config. */
    public static synchronized OrderApi getOrderApi() {
        if (orderApi == null) {
            orderApi = new OrderApi();
        }
        return orderApi;
    }

    public static OrderApi getApi() {
        return getOrderApi();
    }

    public static OrderApi api() {
        return getOrderApi();
    }

    public static OrderApi get() {
        return getOrderApi();
    }

    public static OrderApi orderApi() {
        return getOrderApi();
    }

    public static OrderApi getService() {
        return getOrderApi();
    }

    public static OrderApi getApiClient() {
        return getOrderApi();
    }

    public static OrderApi getClient() {
        return getOrderApi();
    }

    /** The holder as Kotlin callers see it through ApiClientHolder.client. */
    public static final class Client {
        private Client() {
        }

        public OrderApi api() {
            return ApiClientHolder.getOrderApi();
        }

        public OrderApi getApi() {
            return ApiClientHolder.getOrderApi();
        }
    }
}
