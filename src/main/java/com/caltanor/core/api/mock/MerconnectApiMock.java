package com.caltanor.core.api.mock;

import android.content.Context;

import com.caltanor.core.model.Market;
import com.caltanor.core.model.SimplifiedMarket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.api.response.MockMarketInfoContinuation;
import app.api.response.MockMarketsFromCepContinuation;
import app.api.response.MockSimplifiedMarketsContinuation;
import app.idling.CoroutineMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import serialization.JsonFactory;

/**
 * The market calls of the shop's API answered from the markets in the app's asset
 * mock_markets.json, for trying the app without the server. Each answer is delivered to its
 * callback on the main thread, like the real calls' answers; CoroutineMarker counts it while it
 * is on its way.
 */
public final class MerconnectApiMock {
    public final Context context;

    public MerconnectApiMock(Context context) {
        this.context = context;
    }

    /** The markets whose CEP ranges hold the CEP (digits only or with its dash). */
    public void getMarketsFromCep(String cep, Function2<? super List<Market>, ? super String, Unit> callback) {
        long value = Long.parseLong(cep.replaceAll("\\D", ""));
        List<Market> markets = new ArrayList<>();
        for (JsonElement element : markets()) {
            JsonObject market = element.getAsJsonObject();
            for (JsonElement range : market.getAsJsonArray("cep_ranges")) {
                JsonArray bounds = range.getAsJsonArray();
                if (bounds.get(0).getAsLong() <= value && value <= bounds.get(1).getAsLong()) {
                    markets.add(JsonFactory.gson().fromJson(market, Market.class));
                    break;
                }
            }
        }
        deliver(new MockMarketsFromCepContinuation(callback, markets, null));
    }

    /** The market with the id; null when there is none. */
    public void getMarketInfo(String marketId, Function2<? super Market, ? super String, Unit> callback) {
        Market found = null;
        for (JsonElement element : markets()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(marketId)) {
                found = JsonFactory.gson().fromJson(element, Market.class);
            }
        }
        deliver(new MockMarketInfoContinuation(callback, found, null));
    }

    /** The brand's markets, as the market list shows them. */
    public void getMarketsForBrandId(int brandId, Function2<? super List<SimplifiedMarket>, ? super String, Unit> callback) {
        List<SimplifiedMarket> markets = new ArrayList<>();
        for (JsonElement element : markets()) {
            if (element.getAsJsonObject().get("brand_id").getAsInt() == brandId) {
                markets.add(JsonFactory.gson().fromJson(element, SimplifiedMarket.class));
            }
        }
        deliver(new MockSimplifiedMarketsContinuation(callback, markets, null));
    }

    private void deliver(Function2 continuation) {
        CoroutineMarker.CoroutineMarker.increment();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, continuation);
    }

    private JsonArray markets() {
        try (InputStream in = context.getAssets().open("mock_markets.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("mock_markets.json is missing from the app's assets", e);
        }
    }
}
