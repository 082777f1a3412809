/*
 * Coroutine body launched when the PIX socket opens: it posts a PixTimeoutTask, built with the
 * store and the socket, to an Android Handler to run after delay milliseconds. The coroutine does
 * not wait for it and returns right after posting.
 */
package app.recommendation;

import android.os.Handler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.WebSocket;
import tasks.PixTimeoutTask;

@DebugMetadata(c = "com.caltanor.core.utils.PixWebSocketListener$onOpen$1", f = "PixWebSocketListener.kt", l = {}, m = "invokeSuspend")
public final class PixOpenDelayHandler extends SuspendLambda implements Function2<Object, Object, Object>
{
	// Milliseconds until the timeout task runs; a negative value, which comes from a creation time
	// already in the past, makes the Handler run the task as soon as possible.
	public final long delay;

	public final PreferenceStore preferenceStore;

	public final WebSocket webSocket;

	public PixOpenDelayHandler(final long n, final PreferenceStore preferenceStore2, final WebSocket webSocket, final Continuation<? super PixOpenDelayHandler> d)
	{
		super(2, (Continuation)d);
		this.delay = n;
		this.preferenceStore = preferenceStore2;
		this.webSocket = webSocket;
	}

	@Override
	public Object invoke(final Object o, final Object o1)
	{
		final PixOpenDelayHandler handler = new PixOpenDelayHandler(delay, preferenceStore, webSocket, (Continuation)o1);

		handler.invokeSuspend(Unit.INSTANCE);

		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(final Object o, final Continuation<?> d)
	{
		return (Continuation)new PixOpenDelayHandler(delay, preferenceStore, webSocket, (Continuation)d);
	}

	@Override
	public final Object invokeSuspend(final Object o)
	{
		ResultKt.throwOnFailure(o);

		// new Handler() binds to the calling thread's Looper, which is the main thread here
		// because the listener launches this on Dispatchers.getMain().
		final Handler handler = new Handler();

		handler.postDelayed(new PixTimeoutTask(preferenceStore, webSocket), delay);

		return Unit.INSTANCE;
	}
}
