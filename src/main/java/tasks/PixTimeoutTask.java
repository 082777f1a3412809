package tasks;

import app.recommendation.PreferenceStore;
import okhttp3.WebSocket;

/**
 * Runs when the Pix payment time is over: the pending Pix order is forgotten and the status socket
 * closed, since no payment can arrive any more.
 */
public final class PixTimeoutTask implements Runnable {
    public final PreferenceStore preferenceStore;
    public final WebSocket webSocket;

    public PixTimeoutTask(PreferenceStore preferenceStore, WebSocket webSocket) {
        this.preferenceStore = preferenceStore;
        this.webSocket = webSocket;
    }

    @Override
    public void run() {
        preferenceStore.put("LAST_PIX_ORDER_ID", Integer.valueOf(0));
        preferenceStore.putString("PIX_CREATED_AT", "");
        // 1000 is the WebSocket normal-closure code.
        webSocket.close(1000, "Timeout");
    }
}
