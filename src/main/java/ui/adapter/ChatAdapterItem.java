/*
 * Immutable chat row value that pairs an optional date string with an optional ChatMessage. It has
 * value equality over both fields and a display date that turns today's date into a fixed label.
 */
package ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.caltanor.core.chat.model.ChatMessage;

import java.util.Date;

import app.json.JsonUtils;

public final class ChatAdapterItem {
    public final String date;
    public final ChatMessage message;

    // bits 1 and 2 of mask drop the matching argument
    public ChatAdapterItem(String date, ChatMessage message, int mask) {
        // Example: mask 2 keeps the date and sets message to null, whatever message was passed.
        String dateValue = (mask & 1) != 0 ? null : date;
        ChatMessage messageValue = (mask & 2) != 0 ? null : message;
        this.date = dateValue;
        this.message = messageValue;
    }

    public ChatAdapterItem() {
        // Mask 3 sets both bits, so both fields end up null.
        this(null, null, 3);
    }

    public final String getDisplayDate() {
        // The stored date matches only if it was written in the same format JsonUtils.formatDate
        // produces. Otherwise it is returned unchanged, and a null date returns null.
        String today = JsonUtils.formatDate(new Date());
        String date = this.date;
        if (date != null && Intrinsics.areEqual(today, date)) {
            return "Hoje";
        }
        return this.date;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatAdapterItem)) {
            return false;
        }
        ChatAdapterItem chatAdapterItem = (ChatAdapterItem) other;
        if (!Intrinsics.areEqual(date, chatAdapterItem.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, chatAdapterItem.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String date = this.date;
        // Null fields hash to 0, so the result is 31 * hash(date) + hash(message), which stays
        // consistent with equals comparing the same two fields.
        int result = (date == null ? 0 : date.hashCode()) * 31;
        ChatMessage message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ChatAdapterItem(date=").append((Object) date).append(", message=").append(message).append(')')
                .toString();
    }
}
