/*
 * OkHttp listener for the PIX payment socket. On open it reads the stored PIX creation time,
 * computes how far that lies from now, and launches a PixOpenDelayHandler to schedule a timeout.
 * On each message it parses the JSON into a PixWebSocketResponse and launches a PixMessageHandler,
 * which clears the stored order and closes the socket. Both launches use GlobalScope on the main
 * dispatcher, and failures are only logged.
 */
package app.recommendation;

import kotlinx.coroutines.BuildersKt;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.caltanor.core.model.PixWebSocketResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class PixWebSocketListener extends WebSocketListener
{
	@Override
	public void onFailure(final WebSocket webSocket, final Throwable t, final Response response)
	{
		String message = Intrinsics.stringPlus("Error : ", t.getMessage());

		Log.i("PixWebSocket", message);
	}

	@Override
	public void onMessage(final WebSocket webSocket, final String s)
	{
		PixWebSocketResponse pixWebSocketResponse;

		// A new Gson instance is built for every message; malformed JSON makes Gson throw here,
		// before any coroutine is launched.
		final Object fromJson = new GsonBuilder().create().fromJson(s, PixWebSocketResponse.class);

		Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(json, PixWebSocketResponse::class.java)");

		pixWebSocketResponse = (PixWebSocketResponse)fromJson;

		final GlobalScope globalScope = GlobalScope.INSTANCE;

		final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

		// Handled on the main dispatcher, since it may show a dialog
		BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PixMessageHandler(webSocket, pixWebSocketResponse, null));
	}

	@Override
	public void onOpen(final WebSocket webSocket, final Response response)
	{
		Intrinsics.checkNotNullParameter(webSocket, "webSocket");

		Log.i("PixWebSocket", "CONECTED WITH PIX WEB SOCKET");

		final AppContext appContext = AppContext.INSTANCE;

		final PreferenceStore preferences = AppContext.getPreferences();

		final String string = preferences.getString("PIX_CREATED_AT");

		// The pattern expects an RFC 822 offset such as -0300 after the seconds, and non-lenient
		// parsing rejects out-of-range fields instead of rolling them over.
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"

			, new Locale("pt", "BR")
			
		);

		simpleDateFormat.setLenient(false);

		Date date = null;

		try
		{
			date = simpleDateFormat.parse(string);
		}

		catch (final Exception ex)
		{
			ex.printStackTrace();
		}

		final Date date2 = new Date();

		// Delay relative to the stored creation date; 0 when it is missing or cannot be parsed
		long n = 0L;

		// Example: a creation time 60000 ms after now gives n = 60000, and one 5000 ms before now
		// gives n = -5000.
		if (date != null)
		{
			n = date.getTime() - date2.getTime();
		}

		final GlobalScope globalScope = GlobalScope.INSTANCE;

		final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

		BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PixOpenDelayHandler(n, preferences, webSocket, null));
	}


}
