package com.caltanor.core.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a list of ProductList (the "market_lists" of the API).
 */
public final class ProductListTypeToken extends TypeToken<List<? extends ProductList>> {
}
