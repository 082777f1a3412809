/*
 * Coroutine body that runs on the main dispatcher when the PIX socket delivers a payment update.
 * It clears the pending-order keys in the preference store, shows a PixStatusDialog for the parsed
 * response on the current activity if there is one, and then closes the socket, so a single
 * message ends the session.
 */
package app.recommendation;

import android.app.Activity;

import com.caltanor.core.model.PixWebSocketResponse;

import app.checkout.PixStatusDialog;
import app.config.AppContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.WebSocket;

@DebugMetadata(c = "com.caltanor.core.utils.PixWebSocketListener$onMessage$1", f = "PixWebSocketListener.kt", l = {}, m = "invokeSuspend")
public final class PixMessageHandler extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final WebSocket webSocket;
	public final PixWebSocketResponse response;

	public PixMessageHandler(final WebSocket webSocket, final PixWebSocketResponse pixWebSocketResponse, final Continuation<? super PixMessageHandler> d)
	{
		super(2, (Continuation)d);
		this.webSocket = webSocket;
		this.response = pixWebSocketResponse;
	}

	@Override
	public Object invoke(final Object o, final Object o1)
	{
		// Ignores its first argument and runs a fresh copy with the given continuation;
		// invokeSuspend has no suspension points, so it finishes within this call.
		final PixMessageHandler handler = new PixMessageHandler(webSocket, response, (Continuation)o1);

		handler.invokeSuspend(Unit.INSTANCE);

		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(final Object o)
	{
		ResultKt.throwOnFailure(o);

		final AppContext appContext = AppContext.INSTANCE;

		final PreferenceStore preferenceStore = AppContext.getPreferences();

		// The PIX payment is finished, so the stored pending order is cleared
		preferenceStore.put("LAST_PIX_ORDER_ID", new Integer(0));

		preferenceStore.putString("PIX_CREATED_AT", "");

		final Activity activity = AppContext.getCurrentActivity();

		// With no current activity the dialog is skipped, yet the preferences are still cleared
		// and the socket is still closed.
		if (activity != null) new PixStatusDialog(activity, response).show();

		// Code 1000 is the WebSocket normal-closure status.
		webSocket.close(1000, "Closed");

		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(final Object o, final Continuation<?> d)
	{
		return (Continuation)new PixMessageHandler(webSocket, response, (Continuation)d);
	}
}
