package com.caltanor.core.chat.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message of a conversation with the store: its text, when it was sent and whether the market
 * (rather than the customer) wrote it.
 */
public class ChatMessage {
    @SerializedName("text")
    public String text;
    @SerializedName("from_market")
    public boolean fromMarket;
    @SerializedName("created_at")
    public Date createdAt;

    public final String getText() {
        return this.text;
    }

    public final boolean getFromMarket() {
        return this.fromMarket;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    /** The hour it was sent, "HH:mm" in the default time zone (the market's); "" without a date. */
    public final String getCreatedAtTime() {
        if (this.createdAt == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm", new Locale("pt", "BR")).format(this.createdAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMessage)) {
            return false;
        }
        ChatMessage that = (ChatMessage) other;
        return this.fromMarket == that.fromMarket && same(this.text, that.text) && same(this.createdAt, that.createdAt);
    }

    @Override
    public int hashCode() {
        int result = this.text == null ? 0 : this.text.hashCode();
        result = result * 31 + (this.fromMarket ? 1 : 0);
        return result * 31 + (this.createdAt == null ? 0 : this.createdAt.hashCode());
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return "ChatMessage(text=" + this.text + ", fromMarket=" + this.fromMarket + ", createdAt=" + this.createdAt + ')';
    }
}
