/*
 * Static entry point for two checkout POST requests, both sent with a token decoded once at class
 * load. postStoneCard reports only success or failure: null for success, or the error's localized
 * message. authorizePayment parses the response body with Gson into MerconnectPayAuthorizeResponse
 * and routes the result to OrderClickListener or AuthorizeErrorCallback, passing each the caller's
 * three-argument callback. The public static fields hold order data shared by the whole process.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import android.util.Base64;

import com.google.gson.Gson;
import com.caltanor.core.model.PixInfo;

import java.io.InputStream;
import java.io.Reader;

import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class MerconnectPayClient {
    /**
     * Filled by the static initializer before any method of this class can run.
     */
    public static final String authToken;
    public static final MerconnectPayClient INSTANCE = null;
    /** The placed order the next authorization is for (set by CreateOrderCallback). */
    public static int orderId;
    /**
     * Mutable static state visible to every caller. Concurrent flows can overwrite each other's
     * values.
     */
    public static String orderNumber;
    public static String valueToAuthorize;
    public static String company;
    public static String marketId;

    static {
        // Decodes the Base64 constant with the platform decoder. The resulting bytes are read as
        // UTF-8 to form the token.
        byte[] decode = Base64.decode("UlVzeWNqUm5VMUJMVG5ka2JsSXlUbkYxVDNGdk1HbG5VREpLVld4NE5rOTVlQzlJTDBSYU1VODBkejB0TFZsM2RsQnFVakpuSzFwMmFtZGhlVzlXUlZsV00wRTlQUQ", Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(AUTH_TOKEN_B64, Base64.DEFAULT)");
        authToken = new String(decode, Charsets.UTF_8);
    }

    public static final void postStoneCard(String str, Function1<? super String, Unit> function1) {
        // The request body is the caller's string, passed through unchanged. The callback gets
        // null when the request succeeds and the error's localized message when it fails.
        Request create = HttpRequestBuilder.create("https://www.checkout-gateway.example/api/v1/stone/cards", authToken, Method.POST, str, null, 8);
        create.response(new Function3<Request, Response, Result, Unit>() {
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(Request httpRequest, Response httpResponse, Result httpError) {
                Intrinsics.checkNotNullParameter(httpRequest, "$noName_0");
                Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
                Intrinsics.checkNotNullParameter(httpError, "result");
                // Result.success and Result.failure each run their handler only for the matching
                // outcome, so exactly one of these two lines calls the callback.
                ResultKt.success(httpError, new EmptyResponseCallback(function1));
                ResultKt.failure(httpError, new ExceptionMessageCallback(function1));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The caller supplies the request body and receives three values through function3. Which
     * values arrive depends on whether OrderClickListener or AuthorizeErrorCallback handles the
     * result.
     */
    public static final void authorizePayment(String str, Function3<? super String, ? super PixInfo, ? super String, Unit> function3) {
        Request httpRequest = HttpRequestBuilder.create("https://www.checkout-gateway.example/api/v1/authorizations/authorize", authToken, Method.POST, str, null, 8);
        // A single Gson instance is created per call and shared by the deserializer below.
        final Gson gson = new Gson();
        // Only the Reader variant parses the body; the others fall back to the defaults
        RequestExecutor.execute(httpRequest, new ResponseDeserializable() {
            @Override
            public Object deserialize(Reader reader) {
                Intrinsics.checkNotNullParameter(reader, "reader");
                // The anonymous AuthorizeResponseType supplies the full generic type, which Gson
                // needs to build MerconnectPayAuthorizeResponse from the reader.
                return gson.fromJson(reader, new AuthorizeResponseType().getType());
            }

            @Override
            public Object deserialize(Response httpResponse) {
                Intrinsics.checkNotNullParameter(httpResponse, "response");
                return ResponseDeserializable.DefaultImpls.deserialize(this, httpResponse);
            }

            @Override
            public Object deserialize(String str3) {
                Intrinsics.checkNotNullParameter(str3, "content");
                ResponseDeserializable.DefaultImpls.deserialize(this, str3);
                return null;
            }

            @Override
            public Object deserialize(InputStream inputStream) {
                Intrinsics.checkNotNullParameter(inputStream, "inputStream");
                ResponseDeserializable.DefaultImpls.deserialize(this, inputStream);
                return null;
            }

            @Override
            public Object deserialize(byte[] bArr) {
                Intrinsics.checkNotNullParameter(bArr, "bytes");
                ResponseDeserializable.DefaultImpls.deserialize(this, bArr);
                return null;
            }
        }, new Function3<Request, Response, Result, Unit>() {
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(Request request, Response httpResponse, Result httpError) {
                Intrinsics.checkNotNullParameter(request, "$noName_0");
                Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
                Intrinsics.checkNotNullParameter(httpError, "result");
                // On success the parsed response reaches OrderClickListener. On failure the error
                // reaches AuthorizeErrorCallback. Both receive the same caller callback.
                ResultKt.success(httpError, new OrderClickListener(function3));
                ResultKt.failure(httpError, new AuthorizeErrorCallback(function3));
                return Unit.INSTANCE;
            }
        });
    }
}
