package app.analytics;

import android.util.Base64;

import com.google.gson.Gson;
import com.caltanor.core.model.PixInfo;

import java.io.InputStream;
import java.io.Reader;

import app.util.text.HttpRequestBuilder;
import app.network.RequestExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Static helpers for the gateway POSTs. Results arrive only through caller callbacks, never as
 * return values.
 */
public final class MerconnectPayClient {
    public static final String authToken;
    public static final MerconnectPayClient INSTANCE = null;

    static {
        // Decoded once at class load as UTF-8 and passed to every request built here. If the
        // Base64 is malformed, decode throws and the class fails to initialize.
        byte[] decode = Base64.decode("UlVzeWNqUm5VMUJMVG5ka2JsSXlUbkYxVDNGdk1HbG5VREpLVld4NE5rOTVlQzlJTDBSYU1VODBkejB0TFZsM2RsQnFVakpuSzFwMmFtZGhlVzlXUlZsV00wRTlQUQ", Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(AUTH_TOKEN_B64, Base64.DEFAULT)");
        authToken = new String(decode, Charsets.UTF_8);
    }

    public static final void postStoneCard(String str, Function1<? super String, Unit> function1) {
        // str is sent as the POST body. The caller must pass it already serialized.
        p4.x_2 create = HttpRequestBuilder.create("https://www.checkout-gateway.example/api/v1/stone/cards", authToken, p4.v_2.POST, str, null, 8);
        create.r(new Function3<p4.x_2, p4.b0_2, w4.a, Unit>() {
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(p4.x_2 httpRequest, p4.b0_2 httpResponse, w4.a httpError) {
                Intrinsics.checkNotNullParameter(httpRequest, "$noName_0");
                Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
                Intrinsics.checkNotNullParameter(httpError, "result");
                // Success passes null and failure passes the exception's message, so callers check
                // for null to detect success.
                i.b.j(httpError, new EmptyResponseCallback(function1));
                i.b.e(httpError, new ExceptionMessageCallback(function1));
                return Unit.INSTANCE;
            }
        });
    }

    public static final void authorizePayment(String str, Function3<? super String, ? super PixInfo, ? super String, Unit> function3) {
        p4.x_2 httpRequest = HttpRequestBuilder.create("https://www.checkout-gateway.example/api/v1/authorizations/authorize", authToken, p4.v_2.POST, str, null, 8);
        // A new Gson is made per call and captured by the deserializer below.
        final Gson gson = new Gson();
        // Only the Reader variant parses the body; the others fall back to the defaults
        RequestExecutor.execute(httpRequest, new p4.c0_2() {
            @Override
            public Object e(Reader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                // The TypeToken subclass keeps the generic type, so Gson builds a
                // MerconnectPayAuthorizeResponse rather than a raw map.
                return gson.fromJson(reader, new AuthorizeResponseType().getType());
            }

            @Override
            public Object a(p4.b0_2 httpResponse) {
                Intrinsics.checkNotNullParameter(httpResponse, "response");
                return p4.c0_2.a.c(this, httpResponse);
            }

            @Override
            public Object b(String str3) {
                Intrinsics.checkNotNullParameter(str3, "content");
                p4.c0_2.a.b(str3);
                return null;
            }

            @Override
            public Object c(InputStream inputStream) {
                Intrinsics.checkNotNullParameter(inputStream, "inputStream");
                p4.c0_2.a.a(inputStream);
                return null;
            }

            @Override
            public Object d(byte[] bArr) {
                Intrinsics.checkNotNullParameter(bArr, "bytes");
                p4.c0_2.a.d(bArr);
                return null;
            }
        }, new Function3<p4.x_2, p4.b0_2, w4.a, Unit>() {
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(p4.x_2 request, p4.b0_2 httpResponse, w4.a httpError) {
                Intrinsics.checkNotNullParameter(request, "$noName_0");
                Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
                Intrinsics.checkNotNullParameter(httpError, "result");
                // OrderClickListener handles success and AuthorizeErrorCallback handles failure.
                // Both feed the same three-argument callback.
                i.b.j(httpError, new OrderClickListener(function3));
                i.b.e(httpError, new AuthorizeErrorCallback(function3));
                return Unit.INSTANCE;
            }
        });
    }
}
