package com.caltanor.core.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A change the cart price check found in one cart item: its price changed ("price": old and new
 * price) or the market has fewer units than the cart asks for ("stock": the units there are).
 */
public final class CartCheckingProblem {
    public static final Companion Companion = new Companion();

    public final int productId;
    public final String description;
    public final String kind;
    public final double oldPrice;
    public final double newPrice;
    public final int stock;

    public CartCheckingProblem(int productId, String description, String kind, double oldPrice, double newPrice, int stock) {
        this.productId = productId;
        this.description = description;
        this.kind = kind;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.stock = stock;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The "problems" array of a 406 answer. */
        public final List<CartCheckingProblem> fromJsonArray(JSONArray array) throws JSONException {
            List<CartCheckingProblem> problems = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                problems.add(new CartCheckingProblem(item.getInt("product_id"), item.optString("description", ""),
                        item.getString("kind"), item.optDouble("old_price", 0.0), item.optDouble("new_price", 0.0),
                        item.optInt("stock", 0)));
            }
            return problems;
        }
    }
}
