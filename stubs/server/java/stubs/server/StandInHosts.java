/*
 * STAND-IN setting: points the app at the local stand-in server (ShopServer) while the app keeps
 * its own URLs. Used by the tests and by the start command.
 */
package stubs.server;

import app.config.AppConfig;
import app.config.AppConfig2;

import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Installs a Fuel request interceptor on FuelManager.Companion.getInstance() that sends every
 * request for one of the app's outside hosts to the stand-in server: the shop API host (the base
 * URL CaltanorApplication puts in AppConfig), the recommendation and event hosts used in
 * app/recommendation, and the card payment gateway host. The path and query stay as the app built
 * them; the original host travels in the X-Stand-In-Host header, so the server knows which service
 * is asked. Requests to other hosts are left alone. The app's socket URL is pointed at the
 * stand-in's Pix status websocket (pointSocketUrl).
 *
 * Fuel takes the interceptors when a request is created, so install before the app makes requests
 * (start() before the Application, or at least before the first screen, is created).
 */
public final class StandInHosts {
    /** The shop API host of the base URL CaltanorApplication sets. */
    public static final String API_HOST = "api.groceryapp.example";

    private static ShopServer server;
    private static Interceptor interceptor;

    private StandInHosts() {
    }

    /** Starts the server on a free local port and installs the interceptor. Idempotent. */
    public static synchronized ShopServer start() throws IOException {
        if (server == null) {
            server = new ShopServer(ShopServer.defaultDataDir()).start();
            interceptor = new Interceptor(server.port());
            FuelManager.Companion.getInstance().addRequestInterceptor(interceptor);
        }
        pointSocketUrl();
        return server;
    }

    /**
     * Points the app's socket URL (AppConfig2.socketUrl, left null by CaltanorApplication) at the
     * stand-in's Pix status websocket: the config CaltanorApplication set is replaced by a copy that
     * differs in that one value. Done on every start(), since each test's Application sets the config
     * anew; a start() before the Application leaves the socket URL as it is.
     */
    private static void pointSocketUrl() throws IOException {
        AppConfig2 c = AppConfig.instance.config;
        if (c != null) {
            AppConfig.instance.config = new AppConfig2(c.packageName, c.baseUrl, c.providerUrl, c.nationalNumber, server.pixSocketUrl(),
                    c.appsFlyerKey, c.brandId, c.marketId, c.storeCode, c.testMode, c.homologation, c.versionCode, c.versionName, c.searchRadius);
        }
    }

    /** Removes the interceptor and stops the server. */
    public static synchronized void stop() {
        if (interceptor != null) {
            FuelManager.Companion.getInstance().removeRequestInterceptor(interceptor);
            interceptor = null;
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The running server, or null. */
    public static synchronized ShopServer server() {
        return server;
    }

    /** The hosts sent to the stand-in: the fixed ones plus the host of the configured base URL. */
    static Set<String> hosts() {
        Set<String> hosts = new LinkedHashSet<>();
        hosts.add(API_HOST);
        hosts.add(ShopServer.RECS_HOST);
        hosts.add(ShopServer.COLLECT_HOST);
        hosts.add(ShopServer.GATEWAY_HOST);
        hosts.add(ShopServer.CRM_HOST);
        hosts.add(ShopServer.CEP_HOST);
        AppConfig2 config = AppConfig.instance.config;
        if (config != null && config.baseUrl != null) {
            try {
                hosts.add(new URL(config.baseUrl).getHost());
            } catch (MalformedURLException ignored) {
                // A broken base URL is not sent anywhere
            }
        }
        return hosts;
    }

    /** Fuel's FoldableRequestInterceptor: (next transformer) -> transformer. */
    static final class Interceptor implements Function1<Function1<? super Request, ? extends Request>, Function1<Request, Request>> {
        private final int port;

        Interceptor(int port) {
            this.port = port;
        }

        @Override
        public Function1<Request, Request> invoke(Function1<? super Request, ? extends Request> next) {
            return request -> next.invoke(rewrite(request));
        }

        private Request rewrite(Request request) {
            URL url = request.getUrl();
            String host = url.getHost();
            if (!hosts().contains(host)) {
                return request;
            }
            try {
                request.setUrl(new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, url.getFile()));
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            return request.header(ShopServer.ORIGINAL_HOST_HEADER, host);
        }
    }
}
