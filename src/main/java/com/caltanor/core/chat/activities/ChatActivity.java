/*
 * Builds a stacked-from-end message list, then asks the API once for the conversation of the phone
 * stored as TELEFONE1, scoped to an order when one is given. The callback runs after onCreate
 * returns: an error replaces any current toast, otherwise showMessages rebuilds the items,
 * refreshes the adapter, toggles the empty text and scrolls to the last message.
 */
package com.caltanor.core.chat.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltanor.core.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ToastHolder;
import app.config.AppContext;
import app.databinding.chat.ListItemBinding;
import app.json.JsonUtils;
import app.network.ApiClientHolder;
import app.ui.callbacks.ScrollOnLayoutListener;
import app.ui.tasks.UiTaskRunnable;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import ui.adapter.ChatAdapterItem;
import ui.adapter.ContentAdapter;

/**
 * The customer's conversation with the store (the home menu's "Fale conosco"), or with the store
 * about one order when started with ORDER_ID. Messages are grouped under their day, the market's
 * on one side and the customer's on the other, and the list keeps its last message in view.
 */
public final class ChatActivity extends AppCompatActivity {
    public static final String ORDER_ID = "order_id";

    public ListItemBinding binding;
    public final List<ChatAdapterItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.talk_with_us);
        this.binding = ListItemBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the newest
        // message.
        layoutManager.setStackFromEnd(true);
        this.binding.messageList.setLayoutManager(layoutManager);
        this.binding.messageList.setAdapter(new ContentAdapter(this.items, 1));
        this.binding.messageList.addOnLayoutChangeListener(new ScrollOnLayoutListener(this));
        // hasExtra keeps the id null when none was passed; getIntExtra alone would turn a missing
        // id into 0.
        Integer orderId = getIntent().hasExtra(ORDER_ID) ? getIntent().getIntExtra(ORDER_ID, 0) : null;
        ApiClientHolder.getApi().fetchChatMessages(AppContext.getPreferences().getString("TELEFONE1"), orderId, (messages, error) -> {
            if (error != null) {
                // The shared ToastHolder toast is cancelled first so error messages replace each
                // other instead of queuing.
                Toast previous = ToastHolder.currentToast;
                if (previous != null) {
                    previous.cancel();
                }
                ToastHolder.currentToast = Toast.makeText(this, error, Toast.LENGTH_LONG);
                ToastHolder.currentToast.show();
            } else {
                showMessages(messages);
            }
            return Unit.INSTANCE;
        });
    }

    /** A day header before the first message of each day, then the messages in order. */
    public final void showMessages(List<? extends ChatMessage> messages) {
        // Clearing first makes each call rebuild the list rather than append a second copy.
        this.items.clear();
        String day = null;
        for (ChatMessage message : messages) {
            // A message without a date gets no header and leaves the current day unchanged, so
            // dates A, none, A give one header and three messages.
            String messageDay = message.getCreatedAt() == null ? null : JsonUtils.formatDate(message.getCreatedAt());
            if (messageDay != null && !messageDay.equals(day)) {
                // The header item carries only the day text and no message.
                this.items.add(new ChatAdapterItem(messageDay, null, 2));
                day = messageDay;
            }
            this.items.add(new ChatAdapterItem(null, message, 1));
        }
        this.binding.messageList.getAdapter().notifyDataSetChanged();
        this.binding.emptyTextView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        scrollToLastMessage();
    }

    public final void scrollToLastMessage() {
        // Without this guard an empty list would scroll to position -1.
        if (!this.items.isEmpty()) {
            this.binding.messageList.scrollToPosition(this.items.size() - 1);
        }
    }
}
