package data;

import app.recommendation.BrandCache;

/**
 * The market cache under the name ProductSuggestionActivity uses: it is BrandCache, so
 * MarketCache.currentMarket is BrandCache.currentMarket.
 */
public final class MarketCache extends BrandCache {
    private MarketCache() {
    }
}
